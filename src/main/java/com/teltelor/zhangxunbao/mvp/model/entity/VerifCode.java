package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

/**
 * Answer to the SMS code request. It comes without the BaseJson envelope, so it carries the
 * status and text itself.
 */
public class VerifCode implements Serializable {
    public int status;
    public String msg;
}
