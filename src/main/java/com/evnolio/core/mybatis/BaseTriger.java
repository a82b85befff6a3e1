/*
 * Hooks for one entity type, run around insert and delete-by-id; every method is empty, so
 * subclasses override only what they need.
 */
package com.evnolio.core.mybatis;

import com.evnolio.core.model.Model;

import java.io.Serializable;

public abstract class BaseTriger<T extends Model<PK>, PK extends Serializable> {
    public void beforeInsert(T entity) {

    }

    public void afterInsert(T entity) {

    }

    public void beforeDeleteById(PK id) {

    }

    public void afterDeleteById(PK id) {

    }
}
