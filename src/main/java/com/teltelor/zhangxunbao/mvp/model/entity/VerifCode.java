package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

// Comes without the BaseJson envelope.
public class VerifCode implements Serializable {
    public int status;
    public String msg;
}
