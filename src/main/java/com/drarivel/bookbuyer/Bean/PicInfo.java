/*
 * Holds one item's descriptive fields, set either through the seven-argument constructor or
 * through setters, plus two counters, cqty and changeCqty, which only their setters change.
 * findAll reads none of these fields: it calls findAll on the object that
 * NetUtils.getObjectInstance() returns and passes that result back as a plain Object, so callers
 * must cast it.
 */
package com.drarivel.bookbuyer.Bean;

import com.drarivel.bookbuyer.httpTransport.NetUtils;

public class PicInfo {
    private String sapcode;
    private String isbn;
    private String spname;
    private double price;
    private String dzdx;
    private String cbsname;
    private String bbny;
    /**
     * cqty starts at 0 and changeCqty at 1, and the seven-argument constructor leaves both at
     * these defaults.
     */
    private int cqty = 0;
    private int changeCqty = 1;

    /**
     * Leaves every String null and price at 0.0; only the two counters have starting values.
     */
    public PicInfo() {
    }

    public PicInfo(String sapcode, String isbn, String spname, double price, String dzdx, String cbsname, String bbny) {
        this.sapcode = sapcode;
        this.isbn = isbn;
        this.spname = spname;
        this.price = price;
        this.dzdx = dzdx;
        this.cbsname = cbsname;
        this.bbny = bbny;
    }

    public String getSapcode() {
        return sapcode;
    }

    public void setSapcode(String sapcode) {
        this.sapcode = sapcode;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getSpname() {
        return spname;
    }

    public void setSpname(String spname) {
        this.spname = spname;
    }

    public String getDzdx() {
        return dzdx;
    }

    public void setDzdx(String dzdx) {
        this.dzdx = dzdx;
    }

    /**
     * Does not depend on this instance's state, so any PicInfo, even an empty one, gives the same
     * call.
     */
    public Object findAll() {
        return NetUtils.getObjectInstance().findAll();
    }

    public int getCqty() {
        return cqty;
    }

    public void setCqty(int cqty) {
        this.cqty = cqty;
    }

    public int getChangeCqty() {
        return changeCqty;
    }

    public void setChangeCqty(int changeCqty) {
        this.changeCqty = changeCqty;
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

    public String getBbny() {
        return bbny;
    }

    public void setBbny(String bbny) {
        this.bbny = bbny;
    }

    public double getPrice() {
        return price;
    }
}
