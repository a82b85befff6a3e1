package com.evnolio.form.vo.tree;

import com.evnolio.core.views.TreeNode;

/**
 * 业务表单分类树
 */
public class BusinessFormTypeTree extends TreeNode {
}
