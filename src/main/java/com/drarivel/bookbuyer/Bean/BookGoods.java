/*
 * Holds one book's catalogue fields (sm, isbn, sapcode, price, cbsname, the two fmdt dates and
 * bbny), plus an id and the orderId it belongs to. Besides the accessors, it can copy itself and
 * can pass a list of sapcodes to the shared NetUtils object instance, returning that result
 * untyped.
 */
package com.drarivel.bookbuyer.Bean;

import com.drarivel.bookbuyer.httpTransport.NetUtils;

import java.util.List;

public class BookGoods extends BaseBean implements Cloneable{
    /**
     * Boxed Long, so it stays null until set, unlike price, which defaults to 0.0.
     */
    private Long id;
    private String orderId;
    /** 书名 */
    private String sm;
    /** ISBN */
    private String isbn;
    /** 品种编号 */
    private String sapcode;
    /** 价格 */
    private double price;
    /** 出版社 */
    private String cbsname;
    /** 初版时间 */
    private String fmdt_s;
    /** 重印时间 */
    private String fmdt_m;
    /** 版本 */
    private String bbny;

    /**
     * Arguments follow the field declaration order, so swapping two adjacent String arguments
     * still compiles but stores values in the wrong fields.
     */
    public BookGoods(Long id, String orderId, String sm, String isbn, String sapcode, double price, String cbsname, String fmdt_s, String fmdt_m, String bbny) {
        this.id = id;
        this.orderId = orderId;
        this.sm = sm;
        this.isbn = isbn;
        this.sapcode = sapcode;
        this.price = price;
        this.cbsname = cbsname;
        this.fmdt_s = fmdt_s;
        this.fmdt_m = fmdt_m;
        this.bbny = bbny;
    }

    public BookGoods() {

    }

    public String getSm() {
        return sm;
    }

    public void setSm(String sm) {
        this.sm = sm;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getSapcode() {
        return sapcode;
    }

    public void setSapcode(String sapcode) {
        this.sapcode = sapcode;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCbsname() {
        return cbsname;
    }

    public void setCbsname(String cbsname) {
        this.cbsname = cbsname;
    }

    public String getFmdt_s() {
        return fmdt_s;
    }

    public void setFmdt_s(String fmdt_s) {
        this.fmdt_s = fmdt_s;
    }

    public String getFmdt_m() {
        return fmdt_m;
    }

    public void setFmdt_m(String fmdt_m) {
        this.fmdt_m = fmdt_m;
    }

    public String getBbny() {
        return bbny;
    }

    public void setBbny(String bbny) {
        this.bbny = bbny;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * A shallow copy made by Object.clone. It does not throw because the class implements
     * Cloneable. Every field is a String, Long or double, so the copy shares no state that can
     * change.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Uses none of this bean's fields, so even an empty instance can make the call. The caller
     * must cast the Object result.
     */
    public Object findBySapcode(List<String> sapcodes){
        return  NetUtils.getObjectInstance().findBySapcode(sapcodes);
    }
}
