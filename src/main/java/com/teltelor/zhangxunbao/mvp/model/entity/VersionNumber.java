/*
 * Carries update info: version string, release notes and download URL.
 */
package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

public class VersionNumber implements Serializable {
    public String update_version;
    public String release_note;
    public String download_url;
}
