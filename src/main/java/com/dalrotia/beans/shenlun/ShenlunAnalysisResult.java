/*
 * Pairs a list of ShenlunResult.Material entries with a list of ShenLunAnalysis entries, each of
 * which carries a number, title, content and four more text fields. The outer class is not
 * Serializable, while ShenLunAnalysis is. Accessors only read or write fields.
 */
package com.dalrotia.beans.shenlun;

import java.io.Serializable;
import java.util.ArrayList;

public class ShenlunAnalysisResult {
    /**
     * Reuses the Material type from ShenlunResult, so changes to that class change what this list
     * holds.
     */
    private ArrayList<ShenlunResult.Material> materials;
    private ArrayList<ShenLunAnalysis> analysises;

    /**
     * Creates both lists empty, so a fresh instance returns empty lists rather than null; a setter
     * given null undoes this.
     */
    public ShenlunAnalysisResult() {
        materials=new ArrayList<>();
        analysises=new ArrayList<>();
    }

    public ArrayList<ShenlunResult.Material> getMaterials() {
        return materials;
    }

    public void setMaterials(ArrayList<ShenlunResult.Material> materials) {
        this.materials = materials;
    }

    public ArrayList<ShenLunAnalysis> getAnalysises() {
        return analysises;
    }

    public void setAnalysises(ArrayList<ShenLunAnalysis> analysises) {
        this.analysises = analysises;
    }

    /**
     * Serializable on its own, so single entries can be written by Java serialization even though
     * the enclosing class cannot; number reads 0 and the text fields null until set.
     */
    public static class ShenLunAnalysis implements Serializable{
        private int number;
        private String title;
        private String content;
        private String canKaoDaAn;
        private String siLuDianBo;
        private String jieXi;
        private String wenDuanChuChu;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCanKaoDaAn() {
            return canKaoDaAn;
        }

        public void setCanKaoDaAn(String canKaoDaAn) {
            this.canKaoDaAn = canKaoDaAn;
        }

        public String getSiLuDianBo() {
            return siLuDianBo;
        }

        public void setSiLuDianBo(String siLuDianBo) {
            this.siLuDianBo = siLuDianBo;
        }

        public String getJieXi() {
            return jieXi;
        }

        public void setJieXi(String jieXi) {
            this.jieXi = jieXi;
        }

        public String getWenDuanChuChu() {
            return wenDuanChuChu;
        }

        public void setWenDuanChuChu(String wenDuanChuChu) {
            this.wenDuanChuChu = wenDuanChuChu;
        }
    }
}
