/*
 * Upload response that adds the stored picture's server path to the Results fields.
 */
package com.caltavan.epos.bean;

/**
 * 图片上传返回信息
 */
public class UploadBiz extends Results {
    private String picPath;     //图片在服务器上的地址

    public String getPicPath() {
        return picPath;
    }
}
