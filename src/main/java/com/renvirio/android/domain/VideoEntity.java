package com.renvirio.android.domain;

/**
 * 选择视频的属性
 * 
 */
public class VideoEntity {

    /**
     * Key of the video entry.
     */
    public int ID; // key

    public int duration; // 视频的时长

    public String title; // 视频的标题

    public int size; // 视频的大小

    public String filePath; // 视频的存储路径
}
