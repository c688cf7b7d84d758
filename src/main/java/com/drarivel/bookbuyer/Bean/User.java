/*
 * Holds one user's account and customer fields and extends BaseBean, so it can serve as the model
 * that BasePresenter registers; LoginPresenter uses it this way. login, findUserByCustomer and
 * updatePassword use none of the fields: each forwards its argument to the matching method of
 * NetUtils.getObjectInstance() and returns the result as an Object. The two permission flags and
 * gcCount are public and can also be read and written through accessors.
 */
package com.drarivel.bookbuyer.Bean;

import com.drarivel.bookbuyer.httpTransport.NetUtils;

import java.util.Map;

public class User extends BaseBean {
    /**
     * ryno is a String here, while StatisticsNum stores its ryno as an int.
     */
    private String ryno;
    private String ryname;
    private String password;
    private String khno;
    private String khname;
    private int cpqty;
    private int flag;
    private int status;
    /**
     * Boxed Boolean, so the constructor or a setter can store null, and unboxing that value would
     * throw a NullPointerException; the default is false.
     */
    public Boolean isRepeatBook = false;  //是否能选重复书
    public Boolean isCollectOtherBook = false;   //是否能选其他社出版的书
    /**
     * Public and starts at 0 when the no-argument constructor is used.
     */
    public int gcCount = 0;

    public User() {
    }

    /**
     * Takes isRepeatBook, isCollectOtherBook and gcCount before status, so positional callers must
     * keep this order.
     */
    public User(String ryno, String ryname, String password, String khno, String khname, int cpqty, int flag, Boolean isRepeatBook, Boolean isCollectOtherBook, int gcCount, int status) {
        this.ryno = ryno;
        this.ryname = ryname;
        this.password = password;
        this.khno = khno;
        this.khname = khname;
        this.cpqty = cpqty;
        this.flag = flag;
        this.isRepeatBook = isRepeatBook;
        this.isCollectOtherBook = isCollectOtherBook;
        this.gcCount = gcCount;
        this.status = status;
    }

    public String getRyno() {
        return ryno;
    }

    public void setRyno(String ryno) {
        this.ryno = ryno;
    }

    public String getRyname() {
        return ryname;
    }

    public void setRyname(String ryname) {
        this.ryname = ryname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getKhno() {
        return khno;
    }

    public void setKhno(String khno) {
        this.khno = khno;
    }

    public int getCpqty() {
        return cpqty;
    }

    public void setCpqty(int cpqty) {
        this.cpqty = cpqty;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getKhname() {
        return khname;
    }

    public void setKhname(String khname) {
        this.khname = khname;
    }

    /**
     * LoginPresenter fills requestMap with the keys ryno, khno and password and casts the returned
     * Object to a retrofit Call of User.
     */
    public Object login(Map<String, String> requestMap) {
        return NetUtils.getObjectInstance().login(requestMap);
    }

    public Object findUserByCustomer(String khno) {
        return NetUtils.getObjectInstance().findUserByCustomer(khno);
    }

    /**
     * Both getRepeatBook/setRepeatBook and getIsRepeatBook/setIsRepeatBook read and write the same
     * isRepeatBook field.
     */
    public Boolean getRepeatBook() {
        return isRepeatBook;
    }

    public void setRepeatBook(Boolean repeatBook) {
        isRepeatBook = repeatBook;
    }

    /**
     * Same as getIsCollectOtherBook: both pairs share the isCollectOtherBook field.
     */
    public Boolean getCollectOtherBook() {
        return isCollectOtherBook;
    }

    public void setCollectOtherBook(Boolean collectOtherBook) {
        isCollectOtherBook = collectOtherBook;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Boolean getIsRepeatBook() {
        return isRepeatBook;
    }

    public void setIsRepeatBook(Boolean repeatBook) {
        isRepeatBook = repeatBook;
    }

    public Boolean getIsCollectOtherBook() {
        return isCollectOtherBook;
    }

    public void setIsCollectOtherBook(Boolean collectOtherBook) {
        isCollectOtherBook = collectOtherBook;
    }

    public int getGcCount() {
        return gcCount;
    }

    public void setGcCount(int gcCount) {
        this.gcCount = gcCount;
    }

    /**
     * requestMap is forwarded unchanged, and its keys are decided by the caller.
     */
    public Object updatePassword(Map<String,String> requestMap){
        return NetUtils.getObjectInstance().updatePassword(requestMap);
    }
}
