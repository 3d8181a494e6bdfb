package com.dorvirix.shoppingguide.page.index.personal.obj;

import com.dorvirix.shoppingguide.page.index.home.obj.HomePickData;
import com.dtk.lib_base.entity.PersonalTkConfigBean;

import java.util.List;

/**
 * What the personal center shows besides the user: the hot entries (HotProxyAreaView), the three
 * tool grids, the config-activity picture and the picked modules (jigsaw views).
 */
public class PersonalCenterConfig {

    private List<PersonalTkConfigBean> hotList;
    private List<PersonalTkConfigBean> tkTools;
    private List<PersonalTkConfigBean> activities;
    private List<PersonalTkConfigBean> tools;
    private PersonalTkConfigBean configAct;
    private List<HomePickData> modules;

    public List<PersonalTkConfigBean> getHotList() {
        return hotList;
    }

    public List<PersonalTkConfigBean> getTkTools() {
        return tkTools;
    }

    public List<PersonalTkConfigBean> getActivities() {
        return activities;
    }

    public List<PersonalTkConfigBean> getTools() {
        return tools;
    }

    public PersonalTkConfigBean getConfigAct() {
        return configAct;
    }

    public List<HomePickData> getModules() {
        return modules;
    }
}
