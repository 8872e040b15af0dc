/*
 * Gathers everything the home page shows into one object. datastr holds the badge text, dataList
 * the banner rows, dataobject a fixed set of numbered images with links, and informationsList the
 * information entries. Each has plain accessors that store values unchanged. The nested classes
 * are independent and share only field names such as infoid.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

import java.util.List;

/**
 * Home page: unread badge text, banner rows, image entries and the information list.
 */
public class HomeDataBean extends CommonBean {

    /**
     * This is kept as text, so showing it needs no parsing, but a numeric test would need
     * Integer.parseInt.
     */
    private String datastr;
    private List<DataListBean> dataList;
    /**
     * A single object rather than a list, so the number of image slots is fixed by its fields.
     */
    private DataobjectBean dataobject;
    /**
     * Each list is set on its own, so one may be null while the other is filled.
     */
    private List<InformationsListBean> informationsList;

    public String getDatastr() {
        return datastr;
    }

    public void setDatastr(String datastr) {
        this.datastr = datastr;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public DataobjectBean getDataobject() {
        return dataobject;
    }

    public void setDataobject(DataobjectBean dataobject) {
        this.dataobject = dataobject;
    }

    public List<InformationsListBean> getInformationsList() {
        return informationsList;
    }

    public void setInformationsList(List<InformationsListBean> informationsList) {
        this.informationsList = informationsList;
    }

    /**
     * type "0" is a notice opened at url, "1" an event with no page, "2" an information item opened by infoid.
     */
    public static class DataListBean {

        /**
         * This is the image handed to the banner; whether url or infoid matters depends on type.
         */
        private String bannerimage;
        /**
         * type is a string, so compare it with equals against "0", "1" or "2", not as a number.
         */
        private String type;
        private String url;
        private String infoid;

        public String getBannerimage() {
            return bannerimage;
        }

        public void setBannerimage(String bannerimage) {
            this.bannerimage = bannerimage;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getInfoid() {
            return infoid;
        }

        public void setInfoid(String infoid) {
            this.infoid = infoid;
        }
    }

    /**
     * Images and links pair by number, image1 with url1 up to image3 with url3; image6 has no url
     * field here, so this object gives it no link.
     */
    public static class DataobjectBean {

        private String image1;
        private String image2;
        private String image3;
        private String image6;
        private String url1;
        private String url2;
        private String url3;

        public String getImage1() {
            return image1;
        }

        public void setImage1(String image1) {
            this.image1 = image1;
        }

        public String getImage2() {
            return image2;
        }

        public void setImage2(String image2) {
            this.image2 = image2;
        }

        public String getImage3() {
            return image3;
        }

        public void setImage3(String image3) {
            this.image3 = image3;
        }

        public String getImage6() {
            return image6;
        }

        public void setImage6(String image6) {
            this.image6 = image6;
        }

        public String getUrl1() {
            return url1;
        }

        public void setUrl1(String url1) {
            this.url1 = url1;
        }

        public String getUrl2() {
            return url2;
        }

        public void setUrl2(String url2) {
            this.url2 = url2;
        }

        public String getUrl3() {
            return url3;
        }

        public void setUrl3(String url3) {
            this.url3 = url3;
        }
    }

    /**
     * Each entry has its own infoid, title, image and time; its infoid has the same name as the
     * banner row's infoid.
     */
    public static class InformationsListBean {

        private String infoid;
        private String title;
        private String image;
        private String adtime;

        public String getInfoid() {
            return infoid;
        }

        public void setInfoid(String infoid) {
            this.infoid = infoid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAdtime() {
            return adtime;
        }

        public void setAdtime(String adtime) {
            this.adtime = adtime;
        }
    }
}
