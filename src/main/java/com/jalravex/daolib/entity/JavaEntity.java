/*
 * Minimal greenDAO entity whose only column is the Long primary key marked @Id; both constructors
 * just set or leave that key.
 */
package com.jalravex.daolib.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class JavaEntity {

    @Id
    Long id;

    public JavaEntity(Long id) {
        this.id = id;
    }

    public JavaEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
