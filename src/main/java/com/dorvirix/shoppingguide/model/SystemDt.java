package com.dorvirix.shoppingguide.model;

import java.util.List;

/**
 * The app's config from the server.
 */
public class SystemDt {

    public static class DataEntity {

        private CustomColorEntity custom_color;

        private String privilege_url;

        public CustomColorEntity getCustom_color() {
            return custom_color;
        }

        public String getPrivilege_url() {
            return privilege_url;
        }

        /**
         * The custom colours, as colour strings; entry 2 is the theme colour.
         */
        public static class CustomColorEntity {

            private List<String> color;

            public List<String> getColor() {
                return color;
            }
        }
    }
}
