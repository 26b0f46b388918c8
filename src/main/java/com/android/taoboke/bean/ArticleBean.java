package com.android.taoboke.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门文章
 */
public class ArticleBean {
    /**
     * article_id : 热门文章id
     * style : 样式：1三图 2 单图
     * title : 标题
     * content : 简介
     * create_time : 发表时间
     */

    public String article_id;
    public String style;
    /**
     * Starts as an empty list, so it is non-null unless it is replaced with null.
     */
    public List<String> subList = new ArrayList<>();
    public String title;
    public String content;
    public String create_time;

    public String video_time;
    public String video_url;
}
