package com.evnolio.form.vo.tree;

import com.evnolio.core.views.TreeNode;

/**
 * 数据源分类树
 */
public class DatasourceModelTree extends TreeNode {
}
