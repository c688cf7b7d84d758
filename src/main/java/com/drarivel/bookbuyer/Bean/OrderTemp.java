/*
 * One order line: order number dh, khno, ryno, the book's sapcode, isbn and cpqty, an upload flag,
 * and copied book details such as sm, price and cbsname. It also carries fields that no
 * constructor computes: the totals volums and varietyCount, a BookGoods list, hadCompareName and
 * the ifChecked selection. Two methods send a batch of rows to be saved, or a list of ISBNs to be
 * looked up, through the NetUtils object instance.
 */
package com.drarivel.bookbuyer.Bean;

import com.drarivel.bookbuyer.httpTransport.NetUtils;

import java.util.Date;
import java.util.List;

import lombok.NoArgsConstructor;

/**
 * Lombok supplies the no-argument constructor, which leaves reference fields null and numbers at
 * 0, apart from the initialised hadCompareName and ifChecked.
 */
@NoArgsConstructor
public class OrderTemp  extends BaseBean{
    /** 主键 */
    private String id;
    /** 行次 */
    private int xh;
    /** 单号 */
    private String dh;
    /** 客户编号 */
    private String khno;
    /** 人员编号 */
    private String ryno;
    /** 工作日期 */
    private Date work_date;
    /** 工作时间 */
    private String work_time;
    /** 品种编号 */
    private String sapcode;
    /** ISBN */
    private String isbn;
    /** 册数 */
    private int cpqty;
    /** 品种标识 */
    private int pzflag;
    /** 上传标志 */
    private int flag;
    /** 创建时间 */
    private String createtime;
    /** 备注 */
    private String note;
    /**
     * Explicitly 0, the same as the int default; only the full constructor overwrites it.
     */
    private int hadCompareName=0;

    /** 书名 */
    private String sm;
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
    //总册数
    private int volums;
    //总品种数
    private int varietyCount;

    /**
     * Has no initialiser, so getBookGoods returns null until setBookGoods is called; callers must
     * check before iterating.
     */
    private List<BookGoods> bookGoods;

    /**
     * Field initialisers run before each constructor body, so the two shorter constructors always
     * leave this false.
     */
    private boolean ifChecked = false;

    /**
     * Sets every field except volums, varietyCount and bookGoods. Arguments follow the declaration
     * order, so misplacing adjacent ints such as cpqty, pzflag and flag compiles without error.
     */
    public OrderTemp(String id, int xh, String dh, String khno, String ryno, Date work_date, String work_time, String sapcode, String isbn, int cpqty, int pzflag, int flag, String createtime, String note, int hadCompareName, String sm, double price, String cbsname, String fmdt_s, String fmdt_m, String bbny,boolean ifChecked) {
        this.id = id;
        this.xh = xh;
        this.dh = dh;
        this.khno = khno;
        this.ryno = ryno;
        this.work_date = work_date;
        this.work_time = work_time;
        this.sapcode = sapcode;
        this.isbn = isbn;
        this.cpqty = cpqty;
        this.pzflag = pzflag;
        this.flag = flag;
        this.createtime = createtime;
        this.note = note;
        this.hadCompareName = hadCompareName;
        this.sm = sm;
        this.price = price;
        this.cbsname = cbsname;
        this.fmdt_s = fmdt_s;
        this.fmdt_m = fmdt_m;
        this.bbny = bbny;
        this.ifChecked = ifChecked;
    }

    /**
     * Fills only id, dh, khno, ryno, isbn, cpqty, flag and createtime. xh, pzflag, sapcode,
     * work_date, work_time, note and all book details keep their defaults.
     */
    public OrderTemp(String id, String dh, String khno, String ryno, String isbn, int cpqty, int flag, String createtime) {
        this.id = id;
        this.dh = dh;
        this.khno = khno;
        this.ryno = ryno;
        this.isbn = isbn;
        this.cpqty = cpqty;
        this.flag = flag;
        this.createtime = createtime;
    }

    /**
     * Same as the constructor above, plus sm, price, cbsname, fmdt_s, fmdt_m and bbny; sapcode is
     * still left null.
     */
    public OrderTemp(String id, String dh, String khno, String ryno, String isbn, int cpqty, int flag, String createtime, String sm, double price, String cbsname, String fmdt_s, String fmdt_m, String bbny) {
        this.id = id;
        this.dh = dh;
        this.khno = khno;
        this.ryno = ryno;
        this.isbn = isbn;
        this.cpqty = cpqty;
        this.flag = flag;
        this.createtime = createtime;
        this.sm = sm;
        this.price = price;
        this.cbsname = cbsname;
        this.fmdt_s = fmdt_s;
        this.fmdt_m = fmdt_m;
        this.bbny = bbny;
    }

    public int getXh() {
        return xh;
    }

    public void setXh(int xh) {
        this.xh = xh;
    }

    public String getDh() {
        return dh;
    }

    public void setDh(String dh) {
        this.dh = dh;
    }

    public String getKhno() {
        return khno;
    }

    public void setKhno(String khno) {
        this.khno = khno;
    }

    public String getRyno() {
        return ryno;
    }

    public void setRyno(String ryno) {
        this.ryno = ryno;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this row's
     * work_date.
     */
    public Date getWork_date() {
        return work_date;
    }

    public void setWork_date(Date work_date) {
        this.work_date = work_date;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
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

    public int getCpqty() {
        return cpqty;
    }

    public void setCpqty(int cpqty) {
        this.cpqty = cpqty;
    }

    public int getPzflag() {
        return pzflag;
    }

    public void setPzflag(int pzflag) {
        this.pzflag = pzflag;
    }

    /**
     * StatisticsActivity's summary query counts only ORDER_TEMP rows whose flag column is 1.
     */
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    /**
     * Does not read this instance. The whole list goes to the NetUtils object instance, and its
     * result comes back as Object for the caller to cast.
     */
    public Object saveOrderTemp(List<OrderTemp> orderTemps){
        return  NetUtils.getObjectInstance().saveOrderTemp(orderTemps);
    }

    /**
     * Passes the ISBN list on unchanged in the same way and returns the result untyped.
     */
    public Object findBook(List<String> isbns){
        return  NetUtils.getObjectInstance().findBook(isbns);
    }

    public int getVarietyCount() {
        return varietyCount;
    }

    public void setVarietyCount(int varietyCount) {
        this.varietyCount = varietyCount;
    }

    /**
     * volums and varietyCount are never computed in this class; they hold whatever a caller last
     * set, or 0 otherwise.
     */
    public int getVolums() {
        return volums;
    }

    public void setVolums(int volums) {
        this.volums = volums;
    }

    public String getSm() {
        return sm;
    }

    public void setSm(String sm) {
        this.sm = sm;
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

    public int getHadCompareName() {
        return hadCompareName;
    }

    public void setHadCompareName(int hadCompareName) {
        this.hadCompareName = hadCompareName;
    }

    public List<BookGoods> getBookGoods() {
        return bookGoods;
    }

    public void setBookGoods(List<BookGoods> bookGoods) {
        this.bookGoods = bookGoods;
    }

    public boolean isIfChecked() {
        return ifChecked;
    }

    public void setIfChecked(boolean ifChecked) {
        this.ifChecked = ifChecked;
    }


    /**
     * Reads the same field as isIfChecked, so both the is-style and get-style accessor conventions
     * find the value.
     */
    public boolean getIfChecked() {
        return ifChecked;
    }
}
