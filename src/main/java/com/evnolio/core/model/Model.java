/*
 * Entity contract whose identifier is a Serializable key of type PK.
 */
package com.evnolio.core.model;

import java.io.Serializable;

/**
 * 泛型类接口 key为Serializable
 * 
 * 
 */
public interface Model<PK extends Serializable> extends Serializable {
    PK getId();

    void setId(PK id);
}
