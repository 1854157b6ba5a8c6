/*
 * Nested one level: callers go through getCommentInfo, which may be null, before reading the flag.
 */
package com.quasanex.app.huov7.model;

/**
 * 是否允许评论的结果
 */
public class IsAllowCommentInfo {

    private CommentInfo commentInfo;

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public static class CommentInfo {

        /**
         * Defaults to false, so a missing flag reads as not allowed.
         */
        private boolean isAllowComment;
        private String msg;

        public boolean isAllowComment() {
            return isAllowComment;
        }

        public String getMsg() {
            return msg;
        }
    }
}
