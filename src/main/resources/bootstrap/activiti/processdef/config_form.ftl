<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>配置表单</title>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h1>配置表单</h1>
<p>流程部署 ${deploymentId?html} <a href="${ctx}/activiti/processdef/img/${deploymentId}" target="_blank">流程图</a></p>
<form id="processForm" onsubmit="return false">
<input type="hidden" name="id" value="${(defaultForm.id!'')?html}">
<input type="hidden" name="deploymentId" value="${deploymentId?html}">
<input type="hidden" name="isDefault" value="1">
<p>业务表单 <select name="formId" id="formId" onchange="loadNodes()"><option value="">请选择</option></select></p>
<p>请求名称 <input name="requestName" value="${(defaultForm.requestName!'')?html}">
 请求编码 <input name="requestCode" value="${(defaultForm.requestCode!'')?html}"></p>
</form>
<table border="1">
<thead><tr><th>节点</th><th>节点ID</th><th>表单模板</th></tr></thead>
<tbody id="nodes"></tbody>
</table>
<p><button type="button" onclick="save()">保存</button> <a href="${ctx}/activiti/flowmodel/index">返回</a></p>
<script>
var ctx = '${ctx}', deploymentId = '${deploymentId?js_string}', templates = [];
function templateOptions(list, value) {
	return '<option value="">请选择</option>' + list.map(function (o) {
		return '<option value="' + esc(o.value) + '"' + (o.value == value ? ' selected' : '') + '>' + esc(o.text) + '</option>';
	}).join('');
}
function loadNodes() {
	var formId = document.getElementById('formId').value;
	wfPost(ctx + '/form/businessformtemplate/combox', { businessFormId: formId }, function (j) {
		templates = j.data || [];
		wfGrid({ body: 'nodes', url: ctx + '/activiti/processdef/nodetemplate_grid', limit: 1000,
			params: { deploymentId: deploymentId, formId: formId }, cells: function (r) {
				return [esc(r.nodeName), esc(r.nodeId),
					'<select class="template" data-node="' + esc(r.nodeId) + '">' + templateOptions(templates, r.templateId) + '</select>'];
			} });
	});
}
function save() {
	var data = new FormData(document.getElementById('processForm'));
	data.set('nodeTemplateList', JSON.stringify(Array.prototype.map.call(document.querySelectorAll('select.template'), function (s) {
		return { nodeKey: s.getAttribute('data-node'), templateId: s.value };
	})));
	wfPost(ctx + '/activiti/processdef/save_config_form', data, wfDone(function () { location.reload(); }));
}
wfPost(ctx + '/form/businessform/combox', {}, function (j) {
	document.getElementById('formId').innerHTML = templateOptions(j.data || [], '${(defaultForm.formId!'')?js_string}');
	loadNodes();
});
</script>
</body>
</html>
