/* 表单页面共用脚本(无框架) */
var ctx = window.ctx || "";

/* POST(表单编码)并取回JSON */
function formPost(url, data) {
	var body = data instanceof HTMLFormElement ? new URLSearchParams(new FormData(data)) : new URLSearchParams(data || {});
	return fetch(url, { method: "POST", body: body }).then(function (r) { return r.json(); });
}

/* 下拉框: 从 {data:[{value,text}]} 填充 */
function formCombo(sel, url, value) {
	return fetch(url).then(function (r) { return r.json(); }).then(function (j) {
		sel.innerHTML = '<option value=""></option>';
		(j.data || j).forEach(function (o) { sel.add(new Option(o.text, o.value)); });
		if (value != null) sel.value = value;
	});
}

/* 表格: cols为列名数组, btns(row)返回操作列的HTML */
function formGrid(tbody, url, params, cols, btns) {
	return formPost(url, params).then(function (j) {
		tbody.innerHTML = "";
		(j.data || []).forEach(function (row) {
			var tr = tbody.insertRow();
			cols.forEach(function (c) { tr.insertCell().textContent = row[c] == null ? "" : row[c]; });
			if (btns) tr.insertCell().innerHTML = btns(row);
		});
		return j;
	});
}

/* 显示保存结果 */
function formMsg(j, el) {
	var m = j.status == 1 ? (j.msg || "成功") : "失败: " + (j.msg || "");
	if (el) el.textContent = m; else alert(m);
	return j.status == 1;
}

/* 生成的表单: 保存(saveformdata) 或 测试保存(inserttestformdata) */
function formSave(f, action) {
	var url = action ? ctx + "/form/businessformtemplate/" + action : f.action;
	formPost(url, f).then(function (j) { formMsg(j, f.querySelector(".msg")); });
	return false;
}

function formRows(fs) {
	var ids = [];
	fs.querySelectorAll("tbody tr").forEach(function (tr) { ids.push(tr.getAttribute("data-row")); });
	fs.querySelector(".detail-ids").value = ids.join(",");
	return ids.length;
}

/* 明细: 添加行(行模板中 $[rowvalue] 为行号, $[字段] 为空值) */
function formAddRow(btn) {
	var fs = btn.closest("fieldset"), max = +fs.getAttribute("data-max");
	if (max > 0 && fs.querySelectorAll("tbody tr").length >= max) { alert("最多" + max + "行"); return; }
	var n = +fs.getAttribute("data-next");
	fs.setAttribute("data-next", n + 1);
	var t = document.createElement("tbody");
	t.innerHTML = fs.querySelector(".row-template").innerHTML.replace(/\$\[rowvalue\]/g, n).replace(/\$\[\w+\]/g, "");
	fs.querySelector("tbody").appendChild(t.firstElementChild);
	formRows(fs);
}

function formDelRow(btn) {
	var fs = btn.closest("fieldset");
	btn.closest("tr").remove();
	formRows(fs);
}

/* 复选/单选: 选中的值(逗号分隔)写入同组的隐藏项 */
function formCheck(cb) {
	var box = cb.closest(".options"), v = [];
	box.querySelectorAll("input:checked").forEach(function (c) { v.push(c.value); });
	box.querySelector("input[type=hidden]").value = v.join(",");
}

function formShowFile(box, id, name) {
	var a = document.createElement("a");
	a.href = ctx + "/form/formfile/download?id=" + id;
	a.textContent = name + " ";
	box.appendChild(a);
}

/* 附件: 上传后把附件id加入 <字段>_file */
function formUpload(input) {
	var box = input.closest(".upload"), fd = new FormData();
	fd.append("Filedata", input.files[0]);
	fetch(ctx + "/form/formfile/upload", { method: "POST", body: fd }).then(function (r) { return r.json(); }).then(function (j) {
		if (!formMsg(j, box.querySelector(".files"))) return;
		var f = box.querySelectorAll("input[type=hidden]")[1];
		f.value = f.value ? f.value + "," + j.msg : j.msg;
		box.querySelector(".files").textContent = "";
		formShowFile(box.querySelector(".files"), j.msg, input.files[0].name);
		input.value = "";
	});
}

/* 参照(树/列表): 取数据后用下拉框选择 */
function formPick(btn, url) {
	fetch(url).then(function (r) { return r.json(); }).then(function (j) {
		var box = btn.closest(".pick"), sel = document.createElement("select");
		sel.add(new Option("", ""));
		(j.data || j).forEach(function (o) {
			var v = Object.keys(o).map(function (k) { return o[k]; });
			sel.add(new Option(o.text || v[1], o.id || v[0]));
		});
		sel.onchange = function () {
			box.querySelector("input[type=hidden]").value = sel.value;
			box.querySelector("input[type=text]").value = sel.options[sel.selectedIndex].text;
		};
		box.appendChild(sel);
	});
}

document.addEventListener("DOMContentLoaded", function () {
	document.querySelectorAll("select[data-src]").forEach(function (s) { formCombo(s, s.getAttribute("data-src"), s.getAttribute("data-value")); });
	document.querySelectorAll(".upload, .files[data-attach]").forEach(function (box) {
		var att = box.getAttribute("data-attach") || box.querySelector("input[type=hidden]").value;
		if (!att) return;
		fetch(ctx + "/form/formfile/querybyattachid?attachId=" + encodeURIComponent(att)).then(function (r) { return r.json(); }).then(function (list) {
			var files = box.querySelector(".files") || box, ids = [];
			list.forEach(function (f) { ids.push(f.id); formShowFile(files, f.id, f.fileName); });
			if (box.classList.contains("upload")) box.querySelectorAll("input[type=hidden]")[1].value = ids.join(",");
		});
	});
});
