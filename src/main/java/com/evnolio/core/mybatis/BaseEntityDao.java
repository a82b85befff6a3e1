/*
 * Runs basic create, read, update and delete operations for one entity type through MyBatis, using
 * the SqlSession supplied by SqlSessionDaoSupport. Each statement id is the mapper class name plus
 * a fixed suffix such as ".insert". save and deleteById call the matching TrigerUtil before and
 * after hooks, keyed by that name, around the SQL call; the other writes call no hooks.
 * createQuery hands this dao and a statement id to DefaulQuery.
 */
package com.evnolio.core.mybatis;

import com.evnolio.core.model.Model;
import com.evnolio.core.util.StringUtil;
import com.evnolio.core.util.UUIDGenerator;

import java.io.Serializable;
import java.util.Map;

import org.mybatis.spring.support.SqlSessionDaoSupport;

/**
 * 基本实体类dao，用于提供实体类的基本数据操作接口
 * 
 * 
 * @param <T>
 * @param <PK>
 */
public abstract class BaseEntityDao<T extends Model<PK>, PK extends Serializable> extends SqlSessionDaoSupport
        implements EntityDao<T, PK> {

    /**
     * Fully qualified mapper class name, used as the prefix of every statement id, e.g.
     * "x.UserMapper" gives "x.UserMapper.getById".
     */
    private String maperNameSpace;
    private Class<?> pkClass;

    /**
     * The key type defaults to String, so save generates UUID keys for entities without an id.
     */
    public BaseEntityDao(Class<?> mapperClass) {
        this.maperNameSpace = mapperClass.getName();
        pkClass = String.class;
    }

    public BaseEntityDao(Class<?> mapperClass, Class<?> pkCls) {
        this.maperNameSpace = mapperClass.getName();
        pkClass = pkCls;
    }

    private String getFindByPrimaryKeyStatement() {
        return maperNameSpace + ".getById";
    }

    private String getInsertStatement() {
        return maperNameSpace + ".insert";
    }

    private String getUpdateStatement() {
        return maperNameSpace + ".update";
    }

    private String getUpdateNotNullStatement() {
        return maperNameSpace + ".updateNotNull";
    }

    private String getDeleteStatement() {
        return maperNameSpace + ".delete";
    }

    private String getDeleteIdsStatement() {
        return maperNameSpace + ".deleteIds";
    }

    public String getListStatement() {
        return maperNameSpace + ".list";
    }

    private String getDeleteByColumnStatement() {
        return maperNameSpace + ".deleteByColumn";
    }

    @SuppressWarnings("unchecked")
    public T getById(PK primaryKey) {
        return (T) getSqlSession().selectOne(getFindByPrimaryKeyStatement(), primaryKey);
    }

    @SuppressWarnings("unchecked")
    public int save(T entity) {
        // A UUID is assigned only when the key type is String and the id is null or empty; an id
        // set by the caller is kept.
        if (pkClass == String.class && StringUtil.isNullOrEmpty(entity.getId())) {
            entity.setId((PK) UUIDGenerator.getUUID());
        }
        TrigerUtil.beforeInsert(maperNameSpace, entity);
        // If the insert throws, afterInsert is skipped.
        int result = getSqlSession().insert(getInsertStatement(), entity);
        TrigerUtil.afterInsert(maperNameSpace, entity);
        return result;
    }

    public int update(T entity) {

        return getSqlSession().update(getUpdateStatement(), entity);
    }

    @SuppressWarnings("unchecked")
    public int updateNotNull(T entity) {
        return getSqlSession().update(getUpdateNotNullStatement(), entity);
    }

    @SuppressWarnings("unchecked")
    public int deleteById(PK id) {
        TrigerUtil.beforeDeleteById(maperNameSpace, id);
        int result = getSqlSession().delete(getDeleteStatement(), id);
        TrigerUtil.afterDeleteById(maperNameSpace, id);
        return result;
    }

    public int deleteByIds(PK[] ids) {
        // A null or empty array returns 0 without opening a statement.
        if (ids != null && ids.length != 0) {
            return getSqlSession().delete(getDeleteIdsStatement(), ids);
        }
        return 0;

    }

    public Query<T> createQuery() {

        return new DefaulQuery<T>(this, getListStatement());
    }

    /**
     * The statement id is used exactly as given, with no namespace prefix added.
     */
    public Query<?> createQuery(String statement) {
        return new DefaulQuery<T>(this, statement);
    }

    public int updateByStatement(String statement, T entity) {
        return getSqlSession().update(statement, entity);
    }

    public int updateByStatement(String statement, Map param) {

        return getSqlSession().update(statement, param);
    }

    public int deleteEntity(T entity) {
        // Runs the deleteByColumn statement with the whole entity as its parameter, without any
        // hooks.
        return getSqlSession().delete(getDeleteByColumnStatement(), entity);
    }

}
