package com.evnolio.activiti.vo.tree;

import com.evnolio.core.views.TreeNode;

/**
 * 流程模型分类树
 */
public class FlowModelCategoryTree extends TreeNode {
}
