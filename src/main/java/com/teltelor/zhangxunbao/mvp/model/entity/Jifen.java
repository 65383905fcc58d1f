/*
 * Element of the lists UserApi.requestPage and ScoreModelContract.loadScores return.
 */
package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

public class Jifen implements Serializable {
    public String score;
    public String content;
    public String add_time;
}
