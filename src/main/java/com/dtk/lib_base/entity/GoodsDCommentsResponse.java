package com.dtk.lib_base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A goods' comments (keywords: the tags people use, e.g. "质量好(12)"; comments) or its questions.
 */
public class GoodsDCommentsResponse {

    private List<String> keywords;
    private List<CommentBean> comments;
    private List<QuestionBean> questions;

    public List<String> getKeywords() {
        return keywords;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public List<QuestionBean> getQuestions() {
        return questions;
    }

    public static class CommentBean {

        private String nick_name;
        private String content;
        private String date;

        public String getNick_name() {
            return nick_name;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }
    }

    /**
     * A question about the goods and the answers of those who bought it.
     */
    public static class QuestionBean implements Serializable {

        private String question;
        private List<String> answers;

        public String getQuestion() {
            return question;
        }

        public List<String> getAnswers() {
            return answers;
        }
    }
}
