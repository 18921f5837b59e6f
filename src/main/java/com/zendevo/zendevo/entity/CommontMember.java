/*
 * Holds one member's record as plain fields: ids, nickname, account, an int type, paramet and the
 * creation time. id, userId, memberNickname and memberAccount have getters and setters. memberId,
 * type, paramet and createTime only have setters.
 */
package com.zendevo.zendevo.entity;

/**
 * A member of the user's common share list, as share-user.getCommonMembers gives it.
 */
public class CommontMember {
    /**
     * All fields are strings except type.
     */
    private String id;
    private String userId;
    private String memberId;
    private String memberNickname;
    private String memberAccount;
    private int type;
    private String paramet;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public String getMemberAccount() {
        return memberAccount;
    }

    public void setMemberAccount(String memberAccount) {
        this.memberAccount = memberAccount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setParamet(String paramet) {
        this.paramet = paramet;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
