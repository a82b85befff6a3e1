/* Helpers shared by the pages (plain JavaScript). A page sets "var ctx" before loading this file. */

/** text -> safe HTML */
function esc(s) {
	return s == null ? '' : String(s).replace(/[&<>"']/g, function (c) { return '&#' + c.charCodeAt(0) + ';'; });
}

/** POSTs to ctx+url (data: object, form element or FormData) and resolves the reply, parsed when it is JSON */
function post(url, data) {
	var body = data instanceof FormData ? data : new URLSearchParams(data instanceof HTMLFormElement ? new FormData(data) : (data || {}));
	return fetch(ctx + url, { method: 'POST', body: body, credentials: 'same-origin' }).then(function (r) {
		return r.text();
	}).then(function (t) {
		try { return JSON.parse(t); } catch (e) { return t; }
	});
}

/** shows a refused ViewMsg, or runs then() when it succeeded */
function done(msg, then) {
	if (msg && msg.status == -1) {
		alert('操作失败：' + (msg.msg || ''));
	} else if (then) {
		then(msg);
	}
}

/** fills a select from a combo URL ({data:[{value,text}]}); blank adds an empty first option */
function options(select, url, data, blank) {
	return post(url, data).then(function (r) {
		var v = select.getAttribute('data-value') || select.value;
		select.innerHTML = blank ? '<option value=""></option>' : '';
		(r.data || []).forEach(function (o) {
			select.insertAdjacentHTML('beforeend', '<option value="' + esc(o.value) + '">' + esc(o.text) + '</option>');
		});
		if (v !== '') select.value = v;
		return r;
	});
}

/**
 * A paged table over a grid URL. cols: [[property, label]...]; ops(row) gives the HTML of the actions column.
 * grid.load(params) reloads with the filters (an object or a form; kept for paging).
 */
function grid(el, url, cols, ops, limit) {
	var g = { params: {}, start: 0, limit: limit || 10 };
	g.load = function (params, start) {
		if (params) g.params = params instanceof HTMLFormElement ? Object.fromEntries(new FormData(params)) : params;
		g.start = start || 0;
		var data = Object.assign({}, g.params, { start: g.start, limit: g.limit });
		return post(url, data).then(function (r) {
			g.rows = r.data || [];
			var labels = r.colunmnToName || {};
			var c = cols || Object.keys(labels).map(function (k) { return [k, labels[k]]; });
			var h = '<table border="1" cellpadding="4"><tr>' + c.map(function (x) { return '<th>' + esc(x[1]) + '</th>'; }).join('') + (ops ? '<th>操作</th>' : '') + '</tr>';
			g.rows.forEach(function (row, i) {
				h += '<tr>' + c.map(function (x) { return '<td>' + esc(row[x[0]]) + '</td>'; }).join('') + (ops ? '<td>' + ops(row, i) + '</td>' : '') + '</tr>';
			});
			var total = r.totalCount || 0;
			h += '</table><div>共 ' + total + ' 条 ';
			if (g.start > 0) h += '<button type="button" data-page="' + (g.start - g.limit) + '">上一页</button>';
			if (g.start + g.limit < total) h += '<button type="button" data-page="' + (g.start + g.limit) + '">下一页</button>';
			el.innerHTML = h + '</div>';
			el.querySelectorAll('[data-page]').forEach(function (b) {
				b.onclick = function () { g.load(null, +b.getAttribute('data-page')); };
			});
			return r;
		});
	};
	return g;
}

/**
 * A tree over a tree URL (JSON array of {id, text, leaf[, checked]}). pick(node) runs on a click on a text;
 * with lazy, a click on a branch loads its children from the same URL with id=<node id>.
 */
function tree(el, url, data, pick, lazy) {
	return post(url, data).then(function (nodes) {
		var ul = document.createElement('ul');
		(nodes || []).forEach(function (n) {
			var li = document.createElement('li');
			li.innerHTML = ('checked' in n ? '<input type="checkbox" value="' + esc(n.id) + '"' + (n.checked ? ' checked' : '') + '> ' : '')
				+ (lazy && !n.leaf ? '[+] ' : '') + '<a href="javascript:void(0)">' + esc(n.text) + '</a>';
			li.querySelector('a').onclick = function () {
				if (pick) pick(n, li);
				if (lazy && !n.leaf && !li.querySelector('ul')) tree(li, url, Object.assign({}, data, { id: n.id }), pick, lazy);
			};
			ul.appendChild(li);
		});
		if (el.tagName != 'LI') el.innerHTML = '';
		el.appendChild(ul);
		return nodes;
	});
}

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
	fs.querySelector("tbody").appendChild(t.firstElementChild).querySelectorAll("select[data-src]").forEach(function (s) { formCombo(s, s.getAttribute("data-src")); });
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

/* 参照: 树(fieldtree)逐级展开子节点, 点名称选中; 列表(fieldgrid)用下拉框选择 */
function formPick(btn, url) {
	var box = btn.closest(".pick"), el = box.querySelector(".pick-list") || box.appendChild(document.createElement("div"));
	el.className = "pick-list";
	function pick(id, text) {
		box.querySelector("input[type=hidden]").value = id;
		box.querySelector("input[type=text]").value = text;
	}
	if (url.indexOf("/fieldtree") >= 0) return tree(el, url, {}, function (n) { pick(n.id, n.text); }, true);
	post(url).then(function (j) {
		var sel = document.createElement("select");
		sel.add(new Option("", ""));
		(j.data || j).forEach(function (o) {
			var v = Object.keys(o).map(function (k) { return o[k]; });
			sel.add(new Option(o.text || v[1], o.id || v[0]));
		});
		sel.onchange = function () { pick(sel.value, sel.options[sel.selectedIndex].text); };
		el.innerHTML = "";
		el.appendChild(sel);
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

/* workflow pages (wf*) */

/* workflow: a date given in milliseconds as yyyy-MM-dd HH:mm:ss */
function wfDate(ms) {
	if (ms == null || ms === '') return '';
	var d = new Date(ms), p = function (n) { return (n < 10 ? '0' : '') + n; };
	return d.getFullYear() + '-' + p(d.getMonth() + 1) + '-' + p(d.getDate()) + ' ' + p(d.getHours()) + ':' + p(d.getMinutes()) + ':' + p(d.getSeconds());
}

/* workflow: sends data (object, FormData or URLSearchParams) to url, then cb(answer as JSON, or text); errors are shown */
function wfPost(url, data, cb) {
	var body = new URLSearchParams();
	if (data instanceof FormData || data instanceof URLSearchParams) {
		data.forEach(function (v, k) { body.append(k, v); });
	} else {
		for (var k in data || {}) { body.append(k, data[k] == null ? '' : data[k]); }
	}
	fetch(url, { method: 'POST', body: body }).then(function (r) {
		return r.text().then(function (t) {
			if (!r.ok) throw new Error(r.status + ' ' + t.replace(/<[^>]*>/g, ' ').replace(/\s+/g, ' ').substring(0, 400));
			try { return JSON.parse(t); } catch (e) { return t; }
		});
	}).then(function (j) {
		if (j && j.status == -1) { alert(j.msg); return; }
		if (cb) cb(j);
	}).catch(function (e) { alert(e.message); });
}

/* workflow: shows the answer of an action, then runs next */
function wfDone(next) {
	return function (j) { alert('操作成功' + (j && j.msg ? ': ' + j.msg : '')); if (next) next(j); };
}

/* workflow: fills <tbody id=g.body> from a grid URL; g = {body, url, params, start, limit, cells(row) -> [html...]}; pager in #<body>_pager */
function wfGrid(g) {
	var q = new URLSearchParams(g.params || {});
	g.start = g.start || 0;
	g.limit = g.limit || 20;
	q.set('start', g.start);
	q.set('limit', g.limit);
	wfPost(g.url, q, function (j) {
		var body = document.getElementById(g.body);
		body.innerHTML = (j.data || []).map(function (row) {
			return '<tr><td>' + g.cells(row).join('</td><td>') + '</td></tr>';
		}).join('');
		var pager = document.getElementById(g.body + '_pager');
		if (!pager) return;
		pager.innerHTML = '共 ' + j.totalCount + ' 条 ';
		if (g.start > 0) pager.appendChild(wfButton('上一页', function () { g.start = Math.max(0, g.start - g.limit); wfGrid(g); }));
		if (g.start + g.limit < j.totalCount) pager.appendChild(wfButton('下一页', function () { g.start += g.limit; wfGrid(g); }));
	});
}

function wfButton(text, onclick) {
	var b = document.createElement('button');
	b.type = 'button';
	b.textContent = text;
	b.onclick = onclick;
	return b;
}

/* workflow: the named fields of every form inside an iframe (the business-form page), as URLSearchParams */
function wfFrameFields(frame) {
	var out = new URLSearchParams();
	if (!frame || !frame.contentDocument) return out;
	Array.prototype.forEach.call(frame.contentDocument.forms, function (f) {
		new FormData(f).forEach(function (v, k) { if (typeof v === 'string') out.append(k, v); });
	});
	return out;
}
