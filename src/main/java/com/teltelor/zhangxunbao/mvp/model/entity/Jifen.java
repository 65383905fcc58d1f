package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

/**
 * One entry of the score history.
 */
public class Jifen implements Serializable {
    public String score;
    public String content;
    public String add_time;
}
