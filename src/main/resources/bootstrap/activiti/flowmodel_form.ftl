<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>流程模型</title>
<#include "/com/evnolio/vform/vform_js.ftl">
</head>
<body>
<#assign m = formData.model!{}>
<h1><#if m?has_content>修改流程<#else>新增流程</#if></h1>
<form onsubmit="vPost('/vform/flowmodel/save', new FormData(this), function () { location.href = ctx + '/vform/flowmodel/index'; });return false">
	<input type="hidden" name="model_id" value="${m.id!}">
	<p>名称 <input name="model_name" value="${(m.name!)?html}"></p>
	<p>代码 <input name="model_key" value="${(m.key!)?html}"></p>
	<p>分类 <input name="model_category" value="${(m.category!)?html}"></p>
	<p>描述 <input name="model_description" value="${(formData.description!)?html}"></p>
	<button type="submit">保存</button>
</form>
<p><a href="${ctx}/vform/flowmodel/index">返回列表</a></p>
</body>
</html>
