package com.evnolio.form.vo.tree;

import com.evnolio.core.views.TreeNode;

/**
 * 数据字典分类树
 */
public class MetaDataTypeTree extends TreeNode {
}
