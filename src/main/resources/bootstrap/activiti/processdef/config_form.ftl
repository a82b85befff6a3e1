<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>配置表单</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h1>配置表单</h1>
<p>流程部署 ${deploymentId?html} <a href="${ctx}/activiti/processdef/img/${deploymentId}" target="_blank">流程图</a></p>
<form id="processForm" onsubmit="return false">
<input type="hidden" name="id" value="${(defaultForm.id!'')?html}">
<input type="hidden" name="deploymentId" value="${deploymentId?html}">
<input type="hidden" name="isDefault" value="1">
<p>业务表单 <select name="formId" id="formId" data-value="${(defaultForm.formId!'')?html}" onchange="loadNodes()"></select></p>
<p>请求名称 <input name="requestName" value="${(defaultForm.requestName!'')?html}">
 请求编码 <input name="requestCode" value="${(defaultForm.requestCode!'')?html}"></p>
</form>
<div id="nodes"></div>
<p><button type="button" onclick="save()">保存</button> <a href="${ctx}/activiti/flowmodel/index">返回</a></p>
<script>
var templates = [];
/* 各节点的表单模板下拉框 */
var nodes = grid(document.getElementById('nodes'), '/activiti/processdef/nodetemplate_grid', [['nodeName', '节点'], ['nodeId', '节点ID'], [function (r) {
	return '<select class="template" data-node="' + esc(r.nodeId) + '"><option value=""></option>' + templates.map(function (o) {
		return '<option value="' + esc(o.value) + '"' + (o.value == r.templateId ? ' selected' : '') + '>' + esc(o.text) + '</option>';
	}).join('') + '</select>';
}, '表单模板']], null, 1000);
function loadNodes() {
	var formId = document.getElementById('formId').value;
	post('/form/businessformtemplate/combox', { businessFormId: formId }).then(function (j) {
		templates = j.data || [];
		nodes.load({ deploymentId: '${deploymentId?js_string}', formId: formId });
	});
}
function save() {
	var data = new URLSearchParams(new FormData(document.getElementById('processForm')));
	data.set('nodeTemplateList', JSON.stringify(Array.prototype.map.call(document.querySelectorAll('select.template'), function (s) {
		return { nodeKey: s.getAttribute('data-node'), templateId: s.value };
	})));
	post('/activiti/processdef/save_config_form', data).then(function (m) {
		done(m, function () { alert('操作成功'); location.reload(); });
	});
}
options(document.getElementById('formId'), '/form/businessform/combox', {}, true).then(loadNodes);
</script>
</body>
</html>
