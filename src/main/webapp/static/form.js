/* Helpers shared by the pages (plain JavaScript). Other parts: append yours below. */

/* workflow: text safe for innerHTML */
function wfEsc(s) {
	return s == null ? '' : String(s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/"/g, '&quot;');
}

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
