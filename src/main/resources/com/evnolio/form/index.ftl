<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>表单与流程</title>
</head>
<body>
<h1>表单与流程</h1>
<h2>表单设计</h2>
<ul>
  <li><a href="${ctx}/form/baseform/baseform_list">基础表单</a></li>
  <li><a href="${ctx}/form/metadata/metadata_list">数据字典</a></li>
  <li><a href="${ctx}/form/sqldatasource/sqldatasource_list">数据源</a></li>
  <li><a href="${ctx}/form/formfile/form_file_list">附件</a></li>
  <li><a href="${ctx}/form/businessform/businessform_list">业务表单</a></li>
  <li><a href="${ctx}/form/businessform/vix_businessform_list">业务表单(VIX)</a></li>
  <li><a href="${ctx}/form/businessformdata/list">表单数据</a></li>
</ul>
<h2>流程</h2>
<ul>
  <li><a href="${ctx}/activiti/flowmodel/index">流程模型</a></li>
  <li><a href="${ctx}/activiti/task/undo_list">待办任务</a></li>
  <li><a href="${ctx}/activiti/task/done_list">已办任务</a></li>
  <li><a href="${ctx}/activiti/processinstance/list">流程监控</a></li>
</ul>
<h2>动态列表</h2>
<ul>
  <li><a href="${ctx}/vform/flowmodel/index">流程模型(vform)</a></li>
  <li><a href="${ctx}/vform/dynamicList/list">动态列表</a></li>
</ul>
</body>
</html>
