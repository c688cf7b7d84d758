/*
 * Carries the counts and identifiers of one record, filled by the six-argument constructor or by
 * setters. statistics ignores them all: it passes a khno to NetUtils.getObjectInstance() and
 * returns that call's result as an untyped Object.
 */
package com.drarivel.bookbuyer.Bean;

import com.drarivel.bookbuyer.httpTransport.NetUtils;

public class StatisticsNum {
    private String dh;                  // 单号
    private int sapcodeNum;             // 种类
    private int cpqtyNum;               // 册数
    private int ryno;                   // 人员编号
    /**
     * Paired with sapcodeNum and cpqtyNum; the constructor takes the two local counts right after
     * ryno.
     */
    private int localSapcodeNum;
    private int localCpqtyNum;

    /**
     * Parameter order is sapcodeNum, cpqtyNum, ryno, localSapcodeNum, localCpqtyNum, dh, so dh
     * comes last even though it is the first field; positional callers must keep that order.
     */
    public StatisticsNum(int sapcodeNum, int cpqtyNum, int ryno, int localSapcodeNum, int localCpqtyNum, String dh) {
        this.sapcodeNum = sapcodeNum;
        this.cpqtyNum = cpqtyNum;
        this.ryno = ryno;
        this.localSapcodeNum = localSapcodeNum;
        this.localCpqtyNum = localCpqtyNum;
        this.dh = dh;
    }

    /**
     * Leaves dh null and every count at 0.
     */
    public StatisticsNum() {
    }

    public int getSapcodeNum() {
        return sapcodeNum;
    }

    public void setSapcodeNum(int sapcodeNum) {
        this.sapcodeNum = sapcodeNum;
    }

    public int getCpqtyNum() {
        return cpqtyNum;
    }

    public void setCpqtyNum(int cpqtyNum) {
        this.cpqtyNum = cpqtyNum;
    }

    public int getRyno() {
        return ryno;
    }

    public void setRyno(int ryno) {
        this.ryno = ryno;
    }

    public int getLocalSapcodeNum() {
        return localSapcodeNum;
    }

    public void setLocalSapcodeNum(int localSapcodeNum) {
        this.localSapcodeNum = localSapcodeNum;
    }

    public int getLocalCpqtyNum() {
        return localCpqtyNum;
    }

    public void setLocalCpqtyNum(int localCpqtyNum) {
        this.localCpqtyNum = localCpqtyNum;
    }

    public String getDh() {
        return dh;
    }

    public void setDh(String dh) {
        this.dh = dh;
    }

    /**
     * khno is forwarded unchanged, and none of this object's fields take part.
     */
    public Object statistics(String khno) {
        return NetUtils.getObjectInstance().statistics(khno);
    }
}
