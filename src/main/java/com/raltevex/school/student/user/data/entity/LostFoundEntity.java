/*
 * Holds one lost-and-found record as twenty-two String fields, each with a plain getter and setter
 * that does no checking or conversion. HttpApi returns this one type for both list queries and
 * both detail lookups, so the same shape serves the goods and the owner notices alike. A field
 * that is never set stays null. The field names fall into lose, pickup and claim groups, plus
 * shared fields such as id, title, status and createTime.
 */
package com.raltevex.school.student.user.data.entity;

public class LostFoundEntity {
    /**
     * Every time field here is kept as a string, so this class does no parsing, time-zone handling
     * or ordering. A caller that compares two times gets a text comparison.
     */
    private String  getBackTime;
    private String loseContact;
    private String losePlace;
    private String loseRemark;
    private String loseTime;
    private String loser;
    private String claimContact;
    private String claimRemark;
    private String claimTime;
    private String claimant;
    private String createTime;
    private String goodsDescribe;
    /**
     * Callers pass id as the path segment to getSeekGoodsDetails or getSeekOwnerDetails to fetch
     * the full record.
     */
    private String id;
    /**
     * img holds whatever single string it was given; nothing here parses or splits it.
     */
    private String img;
    private String picker;
    private String pickupContact;
    private String pickupPlace;
    private String pickupRemark;
    private String pickupTime;
    private String schoolId;
    /**
     * status is a String, as LostFoundReq.status is, so a value can go from filter to record
     * without mapping. No set of allowed values is enforced here.
     */
    private String status;
    private String title;

    /**
     * The accessor pair for getBackTime is named getGetBackTime/setGetBackTime, which keeps the
     * bean property name the same as the field name. Renaming the getter to getBackTime() would
     * turn the bean property into backTime.
     */
    public String getGetBackTime() {
        return getBackTime;
    }

    /**
     * Like every setter here, this one stores null or an empty string as given.
     */
    public void setGetBackTime(String getBackTime) {
        this.getBackTime = getBackTime;
    }

    public String getLoseContact() {
        return loseContact;
    }

    public void setLoseContact(String loseContact) {
        this.loseContact = loseContact;
    }

    public String getLosePlace() {
        return losePlace;
    }

    public void setLosePlace(String losePlace) {
        this.losePlace = losePlace;
    }

    public String getLoseRemark() {
        return loseRemark;
    }

    public void setLoseRemark(String loseRemark) {
        this.loseRemark = loseRemark;
    }

    public String getLoseTime() {
        return loseTime;
    }

    public void setLoseTime(String loseTime) {
        this.loseTime = loseTime;
    }

    public String getLoser() {
        return loser;
    }

    public void setLoser(String loser) {
        this.loser = loser;
    }

    public String getClaimContact() {
        return claimContact;
    }

    public void setClaimContact(String claimContact) {
        this.claimContact = claimContact;
    }

    public String getClaimRemark() {
        return claimRemark;
    }

    public void setClaimRemark(String claimRemark) {
        this.claimRemark = claimRemark;
    }

    public String getClaimTime() {
        return claimTime;
    }

    public void setClaimTime(String claimTime) {
        this.claimTime = claimTime;
    }

    public String getClaimant() {
        return claimant;
    }

    public void setClaimant(String claimant) {
        this.claimant = claimant;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGoodsDescribe() {
        return goodsDescribe;
    }

    public void setGoodsDescribe(String goodsDescribe) {
        this.goodsDescribe = goodsDescribe;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPicker() {
        return picker;
    }

    public void setPicker(String picker) {
        this.picker = picker;
    }

    public String getPickupContact() {
        return pickupContact;
    }

    public void setPickupContact(String pickupContact) {
        this.pickupContact = pickupContact;
    }

    public String getPickupPlace() {
        return pickupPlace;
    }

    public void setPickupPlace(String pickupPlace) {
        this.pickupPlace = pickupPlace;
    }

    public String getPickupRemark() {
        return pickupRemark;
    }

    public void setPickupRemark(String pickupRemark) {
        this.pickupRemark = pickupRemark;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
