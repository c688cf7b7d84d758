/*
 * Customer bean holding khno, khname and an int flag. Two methods pass through to the NetUtils
 * object instance: one asks for all customers and one for a URL value, and both return an untyped
 * Object.
 */
package com.drarivel.bookbuyer.Bean;

import com.drarivel.bookbuyer.httpTransport.NetUtils;

public class Customer extends BaseBean{
    /** 客户编号 */
    private String khno;
    /** 客户名称*/
    private String khname;
    private int flag;

    public String getKhno() {
        return khno;
    }

    public void setKhno(String khno) {
        this.khno = khno;
    }

    public String getKhname() {
        return khname;
    }

    public void setKhname(String khname) {
        this.khname = khname;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
    public Object findAllCustomer(){
        return  NetUtils.getObjectInstance().findAllCustomer();
    }
    public Object getUrl(){
        return  NetUtils.getObjectInstance().getUrl();
    }


}
