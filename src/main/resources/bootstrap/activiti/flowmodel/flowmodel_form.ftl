<#-- 流程模型的新增/修改(流程模块); vform 模块的页面设置 base 后包含本页 -->
<#assign base = base!"/activiti/flowmodel">
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>流程模型</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h1><#if (formData.model.id)??>修改流程模型<#else>新增流程模型</#if></h1>
<form onsubmit="save(this);return false">
<input type="hidden" name="model_id" value="${((formData.model.id)!'')?html}">
<p>名称 <input name="model_name" value="${((formData.model.name)!'')?html}"></p>
<p>流程代码(KEY) <input name="model_key" value="${((formData.model.key)!'')?html}"></p>
<p>分类 <input name="model_category" value="${((formData.model.category)!'')?html}"></p>
<p>描述 <input name="model_description" size="60" value="${(formData.description!'')?html}"></p>
<p><button type="submit">保存</button> <a href="${ctx}${base}/index">返回</a></p>
</form>
<script>
function save(f) {
	post('${base}/save', f).then(function (m) {
		done(m, function () { alert('操作成功：' + m.msg); location.href = ctx + '${base}/index'; });
	});
}
</script>
</body>
</html>
