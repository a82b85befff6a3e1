/* 各页面共用的脚本(无框架)。页面在加载本文件之前设置 ctx(应用的上下文路径)。 */
var ctx = window.ctx || "";

/** 文本 -> 可安全放入HTML的文本 */
function esc(s) {
	return s == null ? '' : String(s).replace(/[&<>"']/g, function (c) { return '&#' + c.charCodeAt(0) + ';'; });
}

/**
 * POST 到 ctx+url(data: 对象、表单元素、FormData 或 URLSearchParams), 返回应答(JSON 时已解析)。
 * HTTP 出错时提示并中止。
 */
function post(url, data) {
	var body = data instanceof FormData ? data : new URLSearchParams(data instanceof HTMLFormElement ? new FormData(data) : (data || {}));
	return fetch(ctx + url, { method: 'POST', body: body, credentials: 'same-origin' }).then(function (r) {
		return r.text().then(function (t) {
			if (!r.ok) {
				alert('出错了：' + r.status + ' ' + t.replace(/<[^>]*>/g, ' ').replace(/\s+/g, ' ').substring(0, 300));
				throw new Error(r.status);
			}
			try { return JSON.parse(t); } catch (e) { return t; }
		});
	});
}

/** 显示操作结果: 成功时写入页面的 #msg(若有)再执行 then(msg); 失败时清空 #msg 并提示其信息 */
function done(msg, then) {
	var failed = msg && msg.status == -1, el = document.getElementById('msg');
	if (el) el.textContent = failed ? '' : '操作成功' + (msg && msg.msg ? '：' + msg.msg : '');
	if (failed) return alert('操作失败：' + (msg.msg || ''));
	if (then) then(msg);
}

/** 用下拉数据({data:[{value,text}]})填充 select; blank 时第一项为空 */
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
 * 分页表格。cols: [[属性或 function(row) 返回HTML, 列名]...]; ops(row) 返回操作列的HTML。
 * grid.load(params) 按条件(对象或表单, 翻页时沿用)重新查询。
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
				h += '<tr>' + c.map(function (x) { return '<td>' + (typeof x[0] == 'function' ? x[0](row) : esc(row[x[0]])) + '</td>'; }).join('')
					+ (ops ? '<td>' + ops(row, i) + '</td>' : '') + '</tr>';
			});
			var total = r.totalCount || 0;
			h += '</table><div>共 ' + total + ' 条 ';
			if (g.start > 0) h += '<button type="button" data-page="' + Math.max(0, g.start - g.limit) + '">上一页</button>';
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
 * 树(JSON 数组 [{id, text, leaf[, checked]}])。点击名称执行 pick(node, li);
 * lazy 时点击分支以 id=<节点id> 从同一地址取其子节点。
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

/** 毫秒数 -> yyyy-MM-dd HH:mm:ss */
function dateText(ms) {
	if (ms == null || ms === '') return '';
	var d = new Date(ms), p = function (n) { return (n < 10 ? '0' : '') + n; };
	return d.getFullYear() + '-' + p(d.getMonth() + 1) + '-' + p(d.getDate()) + ' ' + p(d.getHours()) + ':' + p(d.getMinutes()) + ':' + p(d.getSeconds());
}

/** iframe 中(业务表单页面)各表单的输入项, 作为 URLSearchParams */
function frameFields(frame) {
	var out = new URLSearchParams();
	if (!frame || !frame.contentDocument) return out;
	Array.prototype.forEach.call(frame.contentDocument.forms, function (f) {
		new FormData(f).forEach(function (v, k) { if (typeof v === 'string') out.append(k, v); });
	});
	return out;
}

/* 以下供生成的表单页面(com/evnolio/form/basetemplate)使用 */

/** 保存(saveformdata) 或 测试保存(inserttestformdata) */
function formSave(f, action) {
	post("/form/businessformtemplate/" + (action || "saveformdata"), f).then(function (m) { done(m); });
	return false;
}

function formRows(fs) {
	var ids = [];
	fs.querySelectorAll("tbody tr").forEach(function (tr) { ids.push(tr.getAttribute("data-row")); });
	fs.querySelector(".detail-ids").value = ids.join(",");
	return ids.length;
}

/** 明细: 添加行(行模板中 $[rowvalue] 为行号, $[字段] 为空值) */
function formAddRow(btn) {
	var fs = btn.closest("fieldset"), max = +fs.getAttribute("data-max");
	if (max > 0 && fs.querySelectorAll("tbody tr").length >= max) { alert("最多" + max + "行"); return; }
	var n = +fs.getAttribute("data-next");
	fs.setAttribute("data-next", n + 1);
	var t = document.createElement("tbody");
	t.innerHTML = fs.querySelector(".row-template").innerHTML.replace(/\$\[rowvalue\]/g, n).replace(/\$\[\w+\]/g, "");
	fs.querySelector("tbody").appendChild(t.firstElementChild).querySelectorAll("select[data-src]").forEach(function (s) { options(s, s.getAttribute("data-src"), {}, true); });
	formRows(fs);
}

function formDelRow(btn) {
	var fs = btn.closest("fieldset");
	btn.closest("tr").remove();
	formRows(fs);
}

/** 复选/单选: 选中的值(逗号分隔)写入同组的隐藏项 */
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

/** 附件: 上传后把附件id加入 <字段>_file */
function formUpload(input) {
	var box = input.closest(".upload"), fd = new FormData();
	fd.append("Filedata", input.files[0]);
	post("/form/formfile/upload", fd).then(function (j) {
		if (j.status == -1) return done(j);
		var f = box.querySelectorAll("input[type=hidden]")[1];
		f.value = f.value ? f.value + "," + j.msg : j.msg;
		box.querySelector(".files").textContent = "";
		formShowFile(box.querySelector(".files"), j.msg, input.files[0].name);
		input.value = "";
	});
}

/** 参照: 树(fieldtree)逐级展开子节点, 点名称选中; 列表(fieldgrid)用下拉框选择 */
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
	document.querySelectorAll("select[data-src]").forEach(function (s) { options(s, s.getAttribute("data-src"), {}, true); });
	document.querySelectorAll(".upload, .files[data-attach]").forEach(function (box) {
		var att = box.getAttribute("data-attach") || box.querySelector("input[type=hidden]").value;
		if (!att) return;
		post("/form/formfile/querybyattachid", { attachId: att }).then(function (list) {
			var files = box.querySelector(".files") || box, ids = [];
			list.forEach(function (f) { ids.push(f.id); formShowFile(files, f.id, f.fileName); });
			if (box.classList.contains("upload")) box.querySelectorAll("input[type=hidden]")[1].value = ids.join(",");
		});
	});
});
