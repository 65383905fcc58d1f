package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

// is_read is "0" until the message is read, then "1".
public class Message implements Serializable {
    public String id;
    public String type;
    public String title;
    public String content;
    public String add_time;
    public String is_read;
}
