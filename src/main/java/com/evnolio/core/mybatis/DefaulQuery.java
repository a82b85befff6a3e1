/*
 * Builds a MyBatis query by collecting parameters into one map, which is passed to the named
 * mapped statement on each run. Filter calls add entries to the map, while order and condition
 * append to text entries. list and listPage read through the dao's SqlSession, and count goes
 * through a VoDao built on that same session. The map is never reset, so a query object keeps
 * adding up: a fields entry set by list(columns) still applies to a later list().
 */
package com.evnolio.core.mybatis;

import com.evnolio.core.dao.VoDao;
import com.evnolio.core.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.ibatis.session.RowBounds;
import org.mybatis.spring.SqlSessionTemplate;

/**
 * 默认查询器：以一个Map为参数执行语句(默认为&lt;实体类&gt;.list)。
 * <p>
 * Map中的键，每个.list语句都按此约定编写：
 * <ul>
 * <li>过滤条件：属性名为键，直接放在Map顶层(filterBean、addFiterPro、addFilterMap)</li>
 * <li>condition：condition()追加的条件文本，每段以" and "开头，可含#{...}，语句中以${condition}写入</li>
 * <li>orderBy：order()生成的"列 ASC, 列 DESC"，语句中以 order by ${orderBy} 写入</li>
 * <li>fields：list(String...)指定的列，逗号分隔，语句中以${fields}写入，为null时查询全部列</li>
 * </ul>
 * count()按VoDao.countVo统计同一语句的条数；listPage(start, limit)中start为起始行(偏移量)，limit为条数。
 */
public class DefaulQuery<T extends Serializable> implements Query<T> {

	public static final String CONDITION = "condition";

	public static final String ORDER_BY = "orderBy";

	public static final String FIELDS = "fields";

	private BaseEntityDao<?, ?> dao;

	private String statement;

	/**
	 * Shared by every method; entries are only added or overwritten, never removed.
	 */
	private Map<String, Object> param = new HashMap<String, Object>();

	public DefaulQuery(BaseEntityDao<?, ?> dao, String statement) {
		this.dao = dao;
		this.statement = statement;
	}

	@Override
	public Query<T> filterBean(Object javabean) {
		try {
			// describe reads every readable property; the class entry comes from getClass and is
			// not a filter.
			Map<String, Object> described = PropertyUtils.describe(javabean);
			described.remove("class");
			for (Map.Entry<String, Object> entry : described.entrySet()) {
				// Values that StringUtil.isNullOrEmpty rejects are left out, so unset properties
				// do not filter.
				if (!StringUtil.isNullOrEmpty(entry.getValue())) {
					param.put(entry.getKey(), entry.getValue());
				}
			}
		} catch (Exception e) {
			throw new MyBatisException("cannot read filter bean " + javabean + ": " + e);
		}
		return this;
	}

	@Override
	public Query<T> addFiterPro(String name, Object value) {
		param.put(name, value);
		return this;
	}

	@Override
	public Query<T> addFilterMap(Map<String, Object> map) {
		param.putAll(map);
		return this;
	}

	@Override
	public int count() {
		VoDao voDao = new VoDao();
		// A new VoDao per call on this dao's session; the cast requires that session to be a
		// SqlSessionTemplate.
		voDao.setSqlSessionTemplate((SqlSessionTemplate) dao.getSqlSession());
		return voDao.countVo(statement, param).intValue();
	}

	@SuppressWarnings("unchecked")
	@Override
	public T singleResult() {
		return (T) dao.getSqlSession().selectOne(statement, param);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<T> list() {
		return dao.getSqlSession().selectList(statement, param);
	}

	@Override
	public List<T> list(String... columns) {
		fields(columns);
		return list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <E> List<E> listColumn(String column) {
		List<E> result = new ArrayList<E>();
		for (T row : list()) {
			try {
				result.add((E) PropertyUtils.getProperty(row, column));
			} catch (Exception e) {
				throw new MyBatisException("cannot read " + column + ": " + e);
			}
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public PageResult<T> listPage(int pageIndex, int pageSize) {
		PageResult<T> result = new PageResult<T>();
		// RowBounds takes an offset and a count, so pageIndex is a row offset: (20, 10) returns
		// rows 21 to 30. The total comes from count() over the same parameters.
		result.setResult(dao.getSqlSession().selectList(statement, param, new RowBounds(pageIndex, pageSize)));
		result.setTotalNumber(count());
		return result;
	}

	@Override
	public PageResult<T> listPage(int pageIndex, int pageSize, String... columns) {
		fields(columns);
		return listPage(pageIndex, pageSize);
	}

	@Override
	public Query<T> order(String column, Order order) {
		Object orderBy = param.get(ORDER_BY);
		// Appends with a comma: order("a", ASC) then order("b", DESC) gives "a ASC, b DESC".
		param.put(ORDER_BY, (orderBy == null ? "" : orderBy + ", ") + column + " " + order.name());
		return this;
	}

	@Override
	public Query<T> condition(String condition) {
		Object old = param.get(CONDITION);
		// Texts are joined with no separator, so each one must bring its own leading " and ".
		param.put(CONDITION, (old == null ? "" : old.toString()) + condition);
		return this;
	}

	private void fields(String... columns) {
		// Null or empty columns leave any earlier fields entry in place.
		if (columns != null && columns.length > 0) {
			param.put(FIELDS, String.join(",", columns));
		}
	}
}
