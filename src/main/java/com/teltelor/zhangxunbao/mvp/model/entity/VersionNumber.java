package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

/**
 * The newest app version and where to get it.
 */
public class VersionNumber implements Serializable {
    public String update_version;
    public String release_note;
    public String download_url;
}
