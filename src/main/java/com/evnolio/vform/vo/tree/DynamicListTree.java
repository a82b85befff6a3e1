package com.evnolio.vform.vo.tree;

import com.evnolio.core.views.TreeNode;

/**
 * 动态列表树
 */
public class DynamicListTree extends TreeNode {
}
