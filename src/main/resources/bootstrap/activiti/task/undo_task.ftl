<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>办理任务</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h1>办理任务</h1>
<p>任务 ${taskId?html} <a href="${ctx}/activiti/processdef/instance_imgage/${processInstanceId}" target="_blank">流程图</a></p>
<#if formTemplateId?has_content>
<iframe id="formFrame" src="${ctx}/form/businessformtemplate/viewtemplateanddata?id=${formTemplateId}&formDataId=${processInstanceId}" style="width:100%;height:480px"></iframe>
<#else>
<p>该节点没有配置表单。</p>
</#if>
<p><button type="button" onclick="send('/activiti/task/submit/${taskId?js_string}')">提交</button>
<button type="button" onclick="send('/activiti/task/reject?taskId=${taskId}')">驳回</button>
<a href="${ctx}/activiti/task/undo_list">返回</a></p>
<script>
function send(url) {
	var data = frameFields(document.getElementById('formFrame'));
	data.set('businessFormTemplateId', '${(formTemplateId!'')?js_string}');
	post(url, data).then(function (m) {
		done(m, function () { alert('操作成功'); location.href = ctx + '/activiti/task/undo_list'; });
	});
}
</script>
</body>
</html>
