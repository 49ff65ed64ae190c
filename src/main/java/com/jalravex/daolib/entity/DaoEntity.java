package com.jalravex.daolib.entity;

import com.jalravex.daolib.DaoManager;
import com.jalravex.daolib.dao.DaoEntityDao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class DaoEntity {
    @Id(autoincrement = true) private Long daoId;

    private String  userName;
    private Boolean mdt  = true;
    private Boolean push = true;
    //查询船舶我的位置最后使用的参考船
    private String  shipIdLocationQuick;

    public DaoEntity() {

    }

    @Generated(hash = 1985425857)
    public DaoEntity(Long daoId, String userName, Boolean mdt, Boolean push,
            String shipIdLocationQuick) {
        this.daoId = daoId;
        this.userName = userName;
        this.mdt = mdt;
        this.push = push;
        this.shipIdLocationQuick = shipIdLocationQuick;
    }

    public static DaoEntity getEntity(String userName) {
        DaoEntity          daoEntity = null;
        DaoEntityDao daoEntityDao =
                DaoManager.getInstance().getDaoSession().getDaoEntityDao();
        daoEntity = daoEntityDao
                .queryBuilder().where(DaoEntityDao.Properties.UserName.eq(userName))
                .unique();
        if (daoEntity == null) {
            daoEntity = new DaoEntity();
            daoEntity.setUserName(userName);
        }
        return daoEntity;
    }

    public static void saveEntity(DaoEntity daoEntity) {
        DaoEntityDao daoEntityDao =
                DaoManager.getInstance().getDaoSession().getDaoEntityDao();
        //先查找，然后删除（配置属性），最后保存
        DaoEntity stored = daoEntityDao.queryBuilder().where(DaoEntityDao.Properties.UserName.eq(daoEntity.userName)).unique();
        if (stored != null)
        daoEntityDao.delete(stored);
        daoEntityDao.insert(daoEntity);
    }

    public Long getDaoId() {
        return this.daoId;
    }

    public void setDaoId(Long daoId) {
        this.daoId = daoId;
    }

    public Boolean getMdt() {
        return this.mdt;
    }

    public void setMdt(Boolean mdt) {
        this.mdt = mdt;
    }

    public Boolean getPush() {
        return this.push;
    }

    public void setPush(Boolean push) {
        this.push = push;
    }

    public String getShipIdLocationQuick() {
        return this.shipIdLocationQuick;
    }

    public void setShipIdLocationQuick(String shipIdLocationQuick) {
        this.shipIdLocationQuick = shipIdLocationQuick;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
