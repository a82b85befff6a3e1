<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>发起流程</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h1>发起流程</h1>
<p>流程部署 ${deploymentId?html} <a href="${ctx}/activiti/processdef/img/${deploymentId}" target="_blank">流程图</a></p>
<p>请求名称 <input id="requestName" size="40"> (为空时用“流程名-发起人”)</p>
<#if templateId?has_content>
<iframe id="formFrame" src="${ctx}/form/businessformtemplate/viewtemplate?id=${templateId}" style="width:100%;height:480px"></iframe>
<#else>
<p>开始节点没有配置表单。</p>
</#if>
<p><button type="button" onclick="startSubmit()">提交</button> <a href="${ctx}/activiti/flowmodel/index">返回</a></p>
<script>
function startSubmit() {
	var data = frameFields(document.getElementById('formFrame'));
	data.set('businessFormTemplateId', '${(templateId!'')?js_string}');
	data.set('requestName', document.getElementById('requestName').value);
	post('/activiti/deployment/start_submit/${deploymentId?js_string}', data).then(function (m) {
		done(m, function () { alert('操作成功：' + m.msg); location.href = ctx + '/activiti/task/undo_list'; });
	});
}
</script>
</body>
</html>
