/*
 * A greenDAO entity for a logged-in user, with four plain properties and their getters and
 * setters. The id is an autoincrementing key, so an entity inserted with a null id gets its key
 * assigned by greenDAO.
 */
package com.jalravex.daolib.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * 登录用户，也是登录接口返回的 data
 */
@Entity
public class UserEntity {
    @Id(autoincrement = true) private Long id;

    private String userName;
    private String realName;
    private String phone;

    public UserEntity() {
    }

    @Keep
    public UserEntity(Long id, String userName, String realName, String phone) {
        this.id = id;
        this.userName = userName;
        this.realName = realName;
        this.phone = phone;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return this.realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
