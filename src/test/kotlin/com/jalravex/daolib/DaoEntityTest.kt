/*
 * Robolectric tests of DaoEntity's per-user settings and of UserEntity lookups, run through
 * DaoManager's session. They cover the defaults, reading data back, one row per user, and settings
 * surviving a schema upgrade.
 */
package com.jalravex.daolib

import com.jalravex.daolib.dao.DaoEntityDao
import com.jalravex.daolib.dao.UserEntityDao
import com.jalravex.daolib.entity.DaoEntity
import com.jalravex.daolib.entity.UserEntity
import com.jalravex.daolib.update.DaoUpdateHelp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DaoEntityTest {

    /**
     * Fetched again from DaoManager on each access.
     */
    private val session get() = DaoManager.getInstance().daoSession

    /**
     * Counts the stored rows for one user name, to show that a save replaces a row instead of
     * adding one.
     */
    private fun rowsOf(userName: String) = session.daoEntityDao.queryBuilder()
        .where(DaoEntityDao.Properties.UserName.eq(userName)).count()

    @Test
    fun unknownUserGetsFreshUnsavedEntityWithDefaults() {
        val entity = DaoEntity.getEntity("alice")

        assertNull(entity.daoId)
        assertEquals("alice", entity.userName)
        assertEquals(true, entity.mdt)
        assertEquals(true, entity.push)
        assertNull(entity.shipIdLocationQuick)
        // Checks that getEntity does not insert. This needs the table to be empty when the test
        // starts.
        assertEquals(0L, session.daoEntityDao.count())
    }

    @Test
    fun savedEntityIsReadBack() {
        // The arguments are daoId, userName, mdt, push and shipIdLocationQuick, in the order the
        // asserts below read them.
        DaoEntity.saveEntity(DaoEntity(null, "alice", false, true, "ship-1"))
        // Clears greenDAO's identity cache, so the next read comes from the database and not from
        // the saved object.
        session.clear()

        val entity = DaoEntity.getEntity("alice")

        assertNotNull(entity.daoId)
        assertEquals(false, entity.mdt)
        assertEquals(true, entity.push)
        assertEquals("ship-1", entity.shipIdLocationQuick)
    }

    @Test
    fun savingAgainReplacesOnlyThatUsersRow() {
        DaoEntity.saveEntity(DaoEntity(null, "alice", false, false, "ship-1"))
        DaoEntity.saveEntity(DaoEntity(null, "bob", false, true, "ship-9"))
        // The second save for alice must replace her row and leave bob's untouched, and her later
        // values must be the ones read back.
        DaoEntity.saveEntity(DaoEntity(null, "alice", true, false, "ship-2"))
        session.clear()

        assertEquals(1L, rowsOf("alice"))
        assertEquals(1L, rowsOf("bob"))
        assertEquals("ship-2", DaoEntity.getEntity("alice").shipIdLocationQuick)
        assertEquals(true, DaoEntity.getEntity("alice").mdt)
        assertEquals("ship-9", DaoEntity.getEntity("bob").shipIdLocationQuick)
    }

    @Test
    fun savedSettingsOutliveASchemaUpgrade() {
        DaoEntity.saveEntity(DaoEntity(null, "alice", false, true, "ship-1"))
        // Runs the upgrade from version 1 to 2 directly on the live database before the data is
        // read back.
        DaoUpdateHelp(RuntimeEnvironment.getApplication(), "daolib.db").onUpgrade(session.database, 1, 2)
        session.clear()

        val entity = DaoEntity.getEntity("alice")
        assertEquals(false, entity.mdt)
        assertEquals("ship-1", entity.shipIdLocationQuick)
    }

    @Test
    fun userEntityIsFoundByUserName() {
        // The arguments are id, userName, realName and phone. The second user shares no user name
        // with the first, so unique() finds exactly one row.
        session.userEntityDao.insert(UserEntity(null, "13800000000", "张三", "13800000000"))
        session.userEntityDao.insert(UserEntity(null, "other", "李四", null))
        session.clear()

        val user = session.userEntityDao.queryBuilder()
            .where(UserEntityDao.Properties.UserName.eq("13800000000")).unique()

        assertNotNull(user.id)
        assertEquals("张三", user.realName)
        assertEquals("13800000000", user.phone)
    }
}
