<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>模板区块与字段</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h2>模板区块与字段 - ${((businessFormTemplate.templateName)!)?html}</h2>
<p><a href="${ctx}/form/businessformtemplate/list?businessFormId=${(businessFormTemplate.businessFormId)!}">返回模板列表</a></p>
<h3>基础表区块</h3>
<ul id="blocks"></ul>
<form id="blockForm">
<input type="hidden" name="id"><input type="hidden" name="businessBaseId"><input type="hidden" name="templateId" value="${businessFormTemplateId!}">
区块模板 <select name="businessBaseTemplate" id="blockTpl" required></select> 标签 <input type="text" name="labelName">
排序 <input type="number" name="showOrder"> 最多行数 <input type="number" name="maxValue">
可增加 <select name="canAdd"><option value="1">是</option><option value="0">否</option></select>
可删除 <select name="canDelete"><option value="1">是</option><option value="0">否</option></select>
扩展配置 <input type="text" name="extConfig">
<button type="button" onclick="saveBlock()">保存区块</button> <button type="button" onclick="delBlock()">删除区块</button>
</form>
<h3>字段</h3>
<table border="1">
<thead><tr><th>字段代码</th><th>字段名称</th><th>显示</th><th>编辑</th><th>必填</th><th>显示名称</th><th>显示顺序</th><th>填写提示</th><th>默认值</th><th>校验规则 / 错误提示</th><th>操作</th></tr></thead>
<tbody id="fields"></tbody>
</table>
<button type="button" onclick="saveFields()">保存字段</button>
<p id="msg"></p>
<script>
var tplId = "${businessFormTemplateId!}", node = null, rows = [];
function loadBlocks() {
	post("/form/businessbasetemplate/tree", { businessFormTemplateId: tplId }).then(function (list) {
		var ul = document.getElementById("blocks");
		ul.innerHTML = "";
		list.forEach(function (n) {
			var li = document.createElement("li");
			li.innerHTML = '<a href="#">' + n.text + (n.isDetail == 1 ? " (明细表)" : " (主表)") + "</a>";
			li.firstChild.onclick = function () { select(n); return false; };
			ul.appendChild(li);
			if (node && node.id == n.id) select(n);
		});
	});
}
function select(n) {
	node = n;
	var f = document.getElementById("blockForm");
	f.elements.id.value = n.businessBaseTemplateId || "";
	f.elements.businessBaseId.value = n.id;
	["labelName", "showOrder", "maxValue", "extConfig"].forEach(function (k) { f.elements[k].value = n[k] == null ? "" : n[k]; });
	f.elements.canAdd.value = n.canAdd == null ? 1 : n.canAdd;
	f.elements.canDelete.value = n.canDelete == null ? 1 : n.canDelete;
	var s = document.getElementById("blockTpl");
	s.innerHTML = "";
	s.setAttribute("data-value", n.templatePath || "");
	options(s, "/form/templatefield/tempcombox", { businessBaseId: n.id }, true);
	loadFields();
}
function saveBlock() { if (document.getElementById("blockForm").reportValidity()) post("/form/businessbasetemplate/save", document.getElementById("blockForm")).then(function (m) { done(m, loadBlocks); }); }
function delBlock() { var id = document.getElementById("blockForm").elements.id.value; if (id && confirm("删除区块及其字段配置?")) post("/form/businessbasetemplate/delete", { id: id }).then(function (m) { done(m, loadBlocks); }); }
function cell(tr, html) { var td = tr.insertCell(); td.innerHTML = html; return td; }
function loadFields() {
	var tb = document.getElementById("fields");
	tb.innerHTML = "";
	if (!node.businessBaseTemplateId) { document.getElementById("msg").textContent = "先保存区块, 再配置字段"; return; }
	post("/form/templatefield/grid", { baseFormId: node.baseFormId, businessBaseTemplateId: node.businessBaseTemplateId, limit: 1000 }).then(function (j) {
		rows = j.data || [];
		var fresh = rows.every(function (r) { return r.id == null; });
		rows.forEach(function (r, i) {
			var tr = tb.insertRow();
			tr.insertCell().textContent = r.fieldCode;
			tr.insertCell().textContent = r.fieldName;
			["isShow", "isEdit", "isRequire"].forEach(function (k) { cell(tr, '<input type="checkbox" class="' + k + '"' + (r[k] == 1 || (k != "isRequire" && fresh) ? " checked" : "") + ">"); });
			["labelName", "showOrder", "writeTip"].forEach(function (k) { cell(tr, '<input type="text" size="8" class="' + k + '">').firstChild.value = r[k] == null ? (k == "labelName" ? r.fieldName : k == "showOrder" ? i + 1 : "") : r[k]; });
			cell(tr, r.defaultValue ? r.defaultValue.replace(/#row#/g, i) : '<input type="text" class="field_row_' + i + '">');
			var rule = cell(tr, r.id ? '<input type="text" class="validString" placeholder="${r"${form.字段 ...}"}"> <input type="text" size="8" class="errorTip">' : "");
			if (r.id) { rule.children[0].value = r.validString || ""; rule.children[1].value = r.errorTip || ""; }
			cell(tr, r.id ? '<button type="button" onclick="saveRule(' + i + ')">保存规则</button> <a href="' + ctx + '/form/templatefield/confighttpext?templateFieldId=' + r.id + '">扩展属性</a> '
				+ '<a href="' + ctx + '/form/templatefield/configshowrule?templateFieldId=' + r.id + '">显示规则</a>' : "");
		});
	});
}
function saveFields() {
	var list = [];
	document.querySelectorAll("#fields tr").forEach(function (tr, i) {
		var r = rows[i], d = tr.querySelector(".field_row_" + i);
		list.push({ id: r.id, fieldId: r.fieldId, templateFormId: node.businessBaseTemplateId, isShow: tr.querySelector(".isShow").checked ? 1 : 0,
			isEdit: tr.querySelector(".isEdit").checked ? 1 : 0, isRequire: tr.querySelector(".isRequire").checked ? 1 : 0,
			labelName: tr.querySelector(".labelName").value, showOrder: tr.querySelector(".showOrder").value || null,
			writeTip: tr.querySelector(".writeTip").value, defaultValue: d ? d.value : "" });
	});
	post("/form/templatefield/savemulti", { templateFieldList: JSON.stringify(list) }).then(function (m) { done(m, loadFields); });
}
function saveRule(i) {
	var tr = document.querySelectorAll("#fields tr")[i];
	post("/form/templatefield/saverules", { id: rows[i].id, validString: tr.querySelector(".validString").value, errorTip: tr.querySelector(".errorTip").value }).then(done);
}
loadBlocks();
</script>
</body>
</html>
