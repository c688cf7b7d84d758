/*
 * Ties a customer khno to an isbn, a whole-number price and a gcqty count, and passes download
 * requests keyed by khno to the NetUtils download-file instance.
 */
package com.drarivel.bookbuyer.Bean;

import com.drarivel.bookbuyer.httpTransport.NetUtils;

public class LibraryRecord extends BaseBean {
    //关联记录客户
    private String khno;
    private String isbn;
    /**
     * Stored as a long, unlike the double prices in BookGoods and OrderTemp, so fractional amounts
     * cannot be held here.
     */
    private long price;
    private int gcqty;


    public LibraryRecord(String khno, String isbn, long price, int gcqty) {
        this.khno = khno;
        this.isbn = isbn;
        this.price = price;
        this.gcqty = gcqty;
    }

    public LibraryRecord() {
    }

    public String getKhno() {
        return khno;
    }

    public void setKhno(String khno) {
        this.khno = khno;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getGcqty() {
        return gcqty;
    }

    public void setGcqty(int gcqty) {
        this.gcqty = gcqty;
    }


    /**
     * Uses the khno argument, not this record's field, and goes through getDownloadFileInstance
     * rather than the object instance the other beans use.
     */
    public Object downloadFile(String khno){
        return  NetUtils.getDownloadFileInstance().downloadFile(khno);
    }

}
