<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>模板的流程</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h2>为模板发布流程</h2>
<p>模板: <a href="${ctx}/form/businessformtemplate/viewtemplate?id=${templateId!}" target="_blank">${templateId!}</a></p>
<form id="deployForm">
<input type="hidden" name="templateId" value="${templateId!}">
流程模型 <select name="modelId" id="modelId"></select>
<button type="button" onclick="publish()">发布流程</button> <a href="${ctx}/activiti/flowmodel/index">流程模型</a>
</form>
<p id="msg"></p>
<script>
options(document.getElementById("modelId"), "/form/businessformtemplate/flowModelCombox", {}, true);
function publish() {
	var m = document.getElementById("modelId").value;
	if (m) post("/activiti/flowmodel/publish/" + m).then(done);
}
</script>
</body>
</html>
