<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>流程模型</title>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h1><#if (formData.model.id)??>修改流程<#else>新增流程</#if></h1>
<form id="modelForm" onsubmit="return false">
<input type="hidden" name="model_id" value="${((formData.model.id)!'')?html}">
<p>名称 <input name="model_name" value="${((formData.model.name)!'')?html}"></p>
<p>流程代码(KEY) <input name="model_key" value="${((formData.model.key)!'')?html}"></p>
<p>分类 <input name="model_category" value="${((formData.model.category)!'')?html}"></p>
<p>描述 <textarea name="model_description">${(formData.description!'')?html}</textarea></p>
<p><button type="button" onclick="save()">保存</button> <a href="${ctx}/activiti/flowmodel/index">返回</a></p>
</form>
<script>
function save() {
	wfPost('${ctx}/activiti/flowmodel/save', new FormData(document.getElementById('modelForm')),
		wfDone(function () { location.href = '${ctx}/activiti/flowmodel/index'; }));
}
</script>
</body>
</html>
