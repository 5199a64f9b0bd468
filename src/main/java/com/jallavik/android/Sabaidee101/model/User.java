/*
 * Holds a family member's profile as plain fields, each with one getter and one setter; nothing
 * validates or converts values. The constructors fill different subsets, and the seven-argument
 * one delegates to the four-argument one. Fields a constructor does not set stay null, except id,
 * which starts at -1, and name, which starts empty. The nested TelemedModel has only getters, and
 * nothing in its own code assigns its two fields, so a newly constructed instance returns null
 * from both.
 */
package com.jallavik.android.Sabaidee101.model;

import java.io.Serializable;

/**
 * A family member, stored in the "user" table and sent in intents and broadcasts. Birth years are
 * Buddhist-era years kept as text; address holds Address's location name.
 */
public class User implements Serializable {
    /**
     * This stays -1 until User(long) or setId sets it. Rows of the user table use AUTOINCREMENT
     * ids starting at 1, so -1 never equals a stored row's id.
     */
    private long id = -1;
    /**
     * uid, uuid and sicksenseId are boxed Longs, so they are null until set, and unboxing a null
     * one throws NullPointerException.
     */
    private Long uid;
    private Long uuid;
    private Long sicksenseId;
    /**
     * Only the name starts non-null; the other constructors assign it, so passing null there
     * stores null.
     */
    private String name = "";
    private String birthyear;
    private String gender;
    private String email;
    private String tel;
    private String address;
    private String moreInfo;
    private String avatarCode;
    private String accessToken;
    private String surveillanceGroup;
    /**
     * A boxed Boolean can be null, meaning neither true nor false; code that unboxes it must check
     * for null first.
     */
    private Boolean verified;

    public User(long id) {
        this.id = id;
    }

    public User(String name) {
        this.name = name;
    }

    public User(String name, String birthyear, String address, String moreInfo) {
        this.name = name;
        this.birthyear = birthyear;
        this.address = address;
        this.moreInfo = moreInfo;
    }

    public User(String name, String birthyear, String gender, String email, String tel, String address, String moreInfo) {
        // Delegating keeps the four shared fields assigned in one place; gender, email and tel are
        // then added on top.
        this(name, birthyear, address, moreInfo);
        this.gender = gender;
        this.email = email;
        this.tel = tel;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getUuid() {
        return uuid;
    }

    public void setUuid(Long uuid) {
        this.uuid = uuid;
    }

    public Long getSicksenseId() {
        return sicksenseId;
    }

    public void setSicksenseId(Long sicksenseId) {
        this.sicksenseId = sicksenseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthyear() {
        return birthyear;
    }

    public void setBirthyear(String birthyear) {
        this.birthyear = birthyear;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public String getAvatarCode() {
        return avatarCode;
    }

    public void setAvatarCode(String avatarCode) {
        this.avatarCode = avatarCode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getSurveillanceGroup() {
        return surveillanceGroup;
    }

    public void setSurveillanceGroup(String surveillanceGroup) {
        this.surveillanceGroup = surveillanceGroup;
    }

    public Boolean getVerified() {
        return verified;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    /**
     * The telemed server's answer to a registration: success and the token that later calls carry.
     */
    public static class TelemedModel {
        /**
         * Both stay null unless set from outside this class's code, so callers must null-check
         * success before unboxing it.
         */
        private Boolean success;
        private String token;

        public Boolean getSuccess() {
            return success;
        }

        public String getToken() {
            return token;
        }
    }
}
