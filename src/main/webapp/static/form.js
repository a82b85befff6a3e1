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
