/*
 * Holds one test report entry: student, paper title, subject, score and time taken, with plain
 * accessors.
 */
package com.talretix.preparationtools.entity;

/*
 * 测试报告
 */
public class TestReportEntity extends BaseInfo {

	private String studentName;
	private String shiJuanBiaoTi;// 试卷标题
	private String subjectName;// 科目名称
	private float deFen;// 分数
	/**
	 * Float like deFen; this class fixes no unit for the time.
	 */
	private float cePingHaoShi;// 测评耗时
	
	public String getStudentName() {
		return studentName;
	}
	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
	/**
	 * Two setDeFen overloads write the same float field; an int argument such as 85 picks the int
	 * version and is stored as 85.0f.
	 */
	public void setDeFen(float deFen) {
		this.deFen=deFen;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getShiJuanBiaoTi() {
		return shiJuanBiaoTi;
	}
	public void setShiJuanBiaoTi(String shiJuanBiaoTi) {
		this.shiJuanBiaoTi = shiJuanBiaoTi;
	}
	public float getDeFen() {
		return deFen;
	}
	public void setDeFen(int deFen) {
		this.deFen = deFen;
	}
	public float getCePingHaoShi() {
		return cePingHaoShi;
	}
	public void setCePingHaoShi(float cePingHaoShi) {
		this.cePingHaoShi = cePingHaoShi;
	}
	
}
